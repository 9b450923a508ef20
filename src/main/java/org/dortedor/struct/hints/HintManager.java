package org.dortedor.struct.hints;

import org.dortedor.struct.MethodList;

/**
 * Adds the functions that every object has to the hints.
 */
public class HintManager {

	private static final String[][] SHARED = {
		{"async", "Object it?"}, {"case", "Bool test"}, {"catch", ""}, {"default", "Object it?"}, {"do", "Object it?"},
		{"echo", "Object text?"}, {"endLoop", "Int key"}, {"ifNil", "Object other"}, {"isNil", ""}, {"let", "Object value"},
		{"mem", "VarLet var"}, {"print", "Object text?"}, {"proc", "Object it?"}, {"sync", "Object it?"}, {"tee", "Object it?"},
		{"try", ""}, {"type", ""}, {"types", ""}};


	/**
	 * Adds the shared functions whose names start with search.
	 */
	public void searchFunc(final MethodList ml, final String typeName, final String search) {
		for(final String[] f : HintManager.SHARED)
			if(f[0].startsWith(search)) ml.add(f[0], f[1]);
	}

	/**
	 * Adds the shared function of this name.
	 */
	public void searchFuncPars(final MethodList ml, final String typeName, final String search) {
		for(final String[] f : HintManager.SHARED)
			if(f[0].equals(search)) ml.add(f[0], f[1]);
	}

}
