package org.dortedor.object.passthrough;

import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;

/**
 * A variable. "=" and "let" assign, "++", "+=" and the like compute with the value and store the
 * result. Every other call goes to the value.
 */
public class Var extends A_Object implements I_VarConst, I_PassThrough {

	private final String name;


	public Var(final String name) {
		this.name = name;
	}

	public I_Object get(final CurProc cp) {
		return cp.vce.vars.get(cp, this);
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * @param cpEnv Its scope gets the value; a known variable keeps the type of its first value.
	 */
	public void set(final CurProc cp, final CurProc cpEnv, final I_Object value) {
		cpEnv.vce.vars.set(cp, this, value, true, true);
	}

	@Override
	protected Result_Obj call2(final CurProc cp) {
		final String method = cp.getMethod();
		switch(method) {
			case "=":
			case "let":
				final I_Object value = cp.pars(null, I_Object.class)[0];
				this.set(cp, cp, value);
				return A_Object.stdResult(value);

			case "++":
			case "--":
			case "+=":
			case "-=":
			case "*=":
			case "/=":
			case "%=":
			case "&=":
			case "|=":
			case "^=":
				final String op = method.endsWith("=") ? method.substring(0, 1) : method;
				final Call c = new Call(cp.getSurrBlock(), null, op, cp.call.getInternPars(), cp.getDebugInfo());
				final I_Object result = c.exec(cp, this.get(cp));
				this.set(cp, cp, result);
				return A_Object.stdResult(result);
		}
		return new Result_Obj(this.get(cp).call(cp), true);
	}

	@Override
	public boolean equals(final Object o) {
		return o instanceof Var && ((Var)o).name.equals(this.name);
	}

	@Override
	public int hashCode() {
		return this.name.hashCode();
	}

	@Override
	public String toDebug(final CurProc cp) {
		return this.name;
	}

	@Override
	public String toString() {
		return this.name;
	}

}
