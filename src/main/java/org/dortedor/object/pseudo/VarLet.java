/*
 * Wraps the Var a function should set, as in each(:x); getVar hands out that Var, and toString
 * prints its name after a colon, like ":x".
 */
package org.dortedor.object.pseudo;

import org.dortedor.object.A_Object_Simple;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Var;
import org.dortedor.struct.runtime.CurProc;

/**
 * ":name": the variable a function sets, like each(:x).
 */
public class VarLet extends A_Object_Simple {

	private final Var var;


	public VarLet(final Var var) {
		this.var = var;
	}

	public Var getVar() {
		return this.var;
	}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

	@Override
	public String toString() {
		return ":" + this.var.getName();
	}

}
