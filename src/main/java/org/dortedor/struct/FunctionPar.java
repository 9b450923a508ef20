package org.dortedor.struct;

import org.dortedor.object.I_Object;

/**
 * One parameter of a function or type: "Int f = 2", "y?" (may be nil), "Max" (fixed, a constant).
 */
public class FunctionPar {

	private final String	type;
	private final boolean	fix;
	private final String	name;
	private final I_Object	def;


	public FunctionPar(final String type, final boolean fix, final String name, final I_Object def) {
		this.type = type;
		this.fix = fix;
		this.name = name;
		this.def = def;
	}

	public I_Object gDefault() {
		return this.def;
	}

	public boolean gFix() {
		return this.fix;
	}

	/**
	 * The name without a trailing ? or ¿.
	 */
	public String gName() {
		return this.gNilable() ? this.name.substring(0, this.name.length() - 1) : this.name;
	}

	public boolean gNilable() {
		return this.name.endsWith("?") || this.name.endsWith("¿");
	}

	public String gType() {
		return this.type;
	}

	@Override
	public String toString() {
		final String t = this.type == null ? "" : this.type + " ";
		final String d = this.def == null ? "" : " = " + this.def;
		return t + this.name + d;
	}

}
