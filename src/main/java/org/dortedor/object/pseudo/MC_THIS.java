/*
 * Holds the Type for the instance that "this" refers to, which get hands out; it prints as "this",
 * and call3 adds no functions of its own.
 */
package org.dortedor.object.pseudo;

import org.dortedor.object.A_Object_Simple;
import org.dortedor.object.I_Object;
import org.dortedor.struct.Type;
import org.dortedor.struct.runtime.CurProc;

/**
 * "this": at runtime it stands for the current instance.
 */
public class MC_THIS extends A_Object_Simple {

	private final Type type;


	public MC_THIS(final Type type) {
		this.type = type;
	}

	public Type get() {
		return this.type;
	}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

	@Override
	public String toString() {
		return "this";
	}

}
