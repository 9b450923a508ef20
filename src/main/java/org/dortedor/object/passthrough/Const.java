/*
 * Stands for a named constant whose value lives in the constant store of the scope, cp.vce.cons. A
 * call without a method gives the Const object itself. '=' or 'let' stores the parameter only
 * once, and any other method fetches the value and forwards the whole call to it. Equality and
 * hashCode both use only the name, so two Const objects with the same name are equal.
 */
package org.dortedor.object.passthrough;

import de.mn77.base.sys.MOut;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Parser;

/**
 * A constant: "=" or "let" sets it once. Every other call goes to the value.
 */
public class Const implements I_VarConst, I_PassThrough {

	private final String name;


	public Const(final String name) {
		this.name = name;
	}

	public I_Object get(final CurProc cp) {
		return cp.vce.cons.get(cp, this);
	}

	@Override
	public I_Object call(final CurProc cp) {
		final String method = cp.getMethod();
		if(method == null) return this;
		if(method.equals("=") || method.equals("let")) {
			final I_Object value = cp.pars(null, I_Object.class)[0];
			// The parameter is evaluated before this check, so a second assignment still evaluates
			// its expression before raising "Constant is already set".
			if(cp.vce.cons.knows(this)) throw new ExecError(cp, "Constant is already set", this.name);
			cp.vce.cons.set(cp, this, value, true, true);
			return value;
		}
		return this.get(cp).call(cp);
	}

	@Override
	public int compareTo(final I_Object o) {
		return this.toString().compareTo(o.toString());
	}

	@Override
	public void describe(final CurProc cp, final int left) {
		MOut.text(Lib_Parser.space(left) + this.toDebug(cp));
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof Const && ((Const)o).name.equals(this.name);
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public String getTypeName() {
		return "Const";
	}

	@Override
	public String[] getTypes() {
		return new String[]{this.getTypeName()};
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public void init(final CurProc cp) {}

	@Override
	public String toDebug(final CurProc cp) {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

}
