package org.dortedor.tools;

import java.util.Arrays;

/**
 * The atomic types, with the names scripts know them by.
 */
public enum ATOMIC {

	BOOL("Bool"), CHAR("Char"), BYTE("Byte"), SHORT("Short"), INT("Int"), LONG("Long"), FLOAT("Float"), DEC("Dec"), STR("Str");


	public static final String[]	ATOMIC_TYPENAMES	= Arrays.stream(ATOMIC.values()).map(a -> a.name).toArray(String[]::new);

	public final String				name;


	private ATOMIC(final String name) {
		this.name = name;
	}

}
