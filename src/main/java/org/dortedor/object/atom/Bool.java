/*
 * Wraps a Java boolean in one of two shared instances, TRUE and FALSE, and getObject picks between
 * them, so every result here is one of those two. call3 adds negation with '!' and the logical
 * operators with their negated forms. comparsion allows only equality tests, and convertTo hands
 * the boolean to Lib_AtomConv.
 */
package org.dortedor.object.atom;

import org.dortedor.error.ExecError;
import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

/**
 * true or false. There is one object for each.
 */
public class Bool extends A_Atomic {

	public static final Bool	TRUE	= new Bool(true);
	public static final Bool	FALSE	= new Bool(false);

	private final boolean		value;


	private Bool(final boolean value) {
		this.value = value;
	}

	public static Bool getObject(final boolean b) {
		return b ? Bool.TRUE : Bool.FALSE;
	}

	@Override
	protected Result_Obj call3(final CurProc cp, final String method) {
		if(method.equals("!")) {
			cp.pars();
			return A_Object.stdResult(Bool.getObject(!this.value));
		}
		switch(method) {
			case "&":
			case "|":
			case "^":
			case "!&":
			case "!|":
			case "!^":
				// All three results are computed first, then the last character picks one: '&' and
				// '!&' use and, '|' and '!|' use or, and '^' and '!^' fall through to xor. A
				// leading '!' inverts the pick, so true !& true gives false.
				final boolean par = Lib_Convert.getBoolValue(cp, cp.pars(this, I_Object.class)[0]);
				final boolean and = this.value && par;
				final boolean or = this.value || par;
				final boolean xor = this.value ^ par;
				final boolean result = method.endsWith("&") ? and : method.endsWith("|") ? or : xor;
				return A_Object.stdResult(Bool.getObject(method.charAt(0) == '!' ? !result : result));
		}
		return null;
	}

	@Override
	public int compareTo(final I_Object o) {
		if(o instanceof Bool) return Boolean.compare(this.value, ((Bool)o).value);
		return super.compareTo(o);
	}

	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to) {
		return Lib_AtomConv.convert(cp, ATOMIC.BOOL, to, this, this.value);
	}

	@Override
	public Boolean gValue() {
		return this.value;
	}

	@Override
	public String toDebug(final CurProc cp) {
		return this.toString();
	}

	@Override
	public String toString() {
		return "" + this.value;
	}

	/**
	 * Only equal and not equal.
	 */
	@Override
	protected Bool comparsion(final CurProc cp, final COMPARE compare) {
		// The parameter may be any atomic value that Lib_Convert turns into a boolean. Ordering
		// tests such as < or >= are not supported and raise an ExecError naming both values.
		final boolean par = Lib_Convert.getBoolValue(cp, cp.pars(this, I_Atomic.class)[0]);
		if(compare == COMPARE.E) return Bool.getObject(this.value == par);
		if(compare == COMPARE.NE) return Bool.getObject(this.value != par);
		throw new ExecError(cp, "Not comparable", this.value + " " + compare + " " + par);
	}

}
