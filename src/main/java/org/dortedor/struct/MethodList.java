package org.dortedor.struct;

import java.util.TreeMap;

/**
 * Functions with their parameter text, collected for a hint.
 */
public class MethodList {

	private final TreeMap<String, String> methods = new TreeMap<>();


	public void add(final String name, final String pars) {
		this.methods.put(name, pars);
	}

	/**
	 * @return The names that start with search, sorted, joined by ", "
	 */
	public String get(final String search) {
		final StringBuilder sb = new StringBuilder();
		for(final String name : this.methods.keySet())
			if(name.startsWith(search)) sb.append(sb.length() == 0 ? "" : ", ").append(name);
		return sb.toString();
	}

	/**
	 * @return The function with its parameters, like "scaled(Int f = 2)"
	 */
	public String getPars(final String name) {
		final String pars = this.methods.get(name);
		return pars == null ? "" : name + "(" + pars + ")";
	}

}
