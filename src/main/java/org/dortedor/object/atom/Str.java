/*
 * Wraps a Java String as a script value. '+' or 'add' builds a new Str from this text followed by
 * the parameter's toString, so any object can be appended. Ordering and comparison use
 * String.compareTo, which is case-sensitive and compares UTF-16 code units.
 */
package org.dortedor.object.atom;

import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

/**
 * A text. "+" or "add" appends the text of the parameter.
 */
public class Str extends A_Atomic {

	private final String value;


	public Str(final String value) {
		this.value = value;
	}

	@Override
	protected Result_Obj call3(final CurProc cp, final String method) {
		switch(method) {
			case "+":
			case "add":
				final I_Object par = cp.pars(this, I_Object.class)[0];
				return A_Object.stdResult(new Str(this.value + par.toString()));
		}
		return null;
	}

	@Override
	public int compareTo(final I_Object o) {
		if(o instanceof Str) return this.value.compareTo(((Str)o).value);
		return super.compareTo(o);
	}

	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to) {
		return Lib_AtomConv.convert(cp, ATOMIC.STR, to, this, this.value);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Str && ((Str)obj).value.equals(this.value);
	}

	@Override
	public String gValue() {
		return this.value;
	}

	@Override
	public String toDebug(final CurProc cp) {
		return "\"" + this.value + "\"";
	}

	@Override
	public String toString() {
		return this.value;
	}

	@Override
	protected Bool comparsion(final CurProc cp, final COMPARE compare) {
		// The atomic parameter is turned into text first, then compared as text, so "10" < "9" is
		// true because '1' sorts before '9'.
		final String par = Lib_Convert.getStringValue(cp, cp.pars(this, I_Atomic.class)[0]);
		return A_Atomic.compareResult(this.value.compareTo(par), compare);
	}

}
