/*
 * Stores the three parts of a version, fixed once constructed.
 */
package de.mn77.base.version;

/**
 * Version number A.B.C
 */
public class VersionData_ABC {

	private final int a, b, c;


	public VersionData_ABC(final int a, final int b, final int c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
