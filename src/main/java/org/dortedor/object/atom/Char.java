/*
 * Holds one Java char as a script value. Ordering and comparison both use Character.compare, so
 * characters sort by their numeric code. comparsion first turns the atomic parameter into a char
 * through Lib_Convert and lets compareResult map the sign, while call3 adds no functions of its
 * own.
 */
package org.dortedor.object.atom;

import org.dortedor.object.I_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

/**
 * A single character.
 */
public class Char extends A_Atomic {

	private final char value;


	public Char(final char value) {
		this.value = value;
	}

	@Override
	protected Result_Obj call3(final CurProc cp, final String method) {
		return null;
	}

	@Override
	public int compareTo(final I_Object o) {
		// Against anything other than a Char, compareTo falls back to the inherited comparison.
		if(o instanceof Char) return Character.compare(this.value, ((Char)o).value);
		return super.compareTo(o);
	}

	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to) {
		return Lib_AtomConv.convert(cp, ATOMIC.CHAR, to, this, this.value);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Char && ((Char)obj).value == this.value;
	}

	@Override
	public Character gValue() {
		return this.value;
	}

	@Override
	public String toDebug(final CurProc cp) {
		return "'" + this.value + "'";
	}

	@Override
	public String toString() {
		return "" + this.value;
	}

	@Override
	protected Bool comparsion(final CurProc cp, final COMPARE compare) {
		final char par = Lib_Convert.getCharValue(cp, cp.pars(this, I_Atomic.class)[0]);
		return A_Atomic.compareResult(Character.compare(this.value, par), compare);
	}

}
