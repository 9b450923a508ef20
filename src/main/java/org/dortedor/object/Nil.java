package org.dortedor.object;

import org.dortedor.struct.runtime.CurProc;

/**
 * The value "nil". There is only one.
 */
public class Nil extends A_Object_Simple {

	public static final Nil NIL = new Nil();


	private Nil() {}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

	@Override
	public String toString() {
		return "nil";
	}

}
