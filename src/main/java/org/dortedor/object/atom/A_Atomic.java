/*
 * Dispatches the functions shared by every single value. call2 maps the six comparison operators
 * to the subclass's comparsion with a matching COMPARE value, and maps each toX name to convertTo
 * with the matching ATOMIC target. Any other method name goes to the subclass's call3. Subclasses
 * that order their values can build their comparison from compareResult.
 */
package org.dortedor.object.atom;

import org.dortedor.object.A_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;

/**
 * Base of the single values: comparison and conversion. Every other function goes to call3.
 */
public abstract class A_Atomic extends A_Object implements I_Atomic {

	@Override
	protected Result_Obj call2(final CurProc cp) {
		final String method = cp.getMethod();
		switch(method) {
			case "==":
				return A_Object.stdResult(this.comparsion(cp, COMPARE.E));
			case "!=":
				return A_Object.stdResult(this.comparsion(cp, COMPARE.NE));
			case "<":
				return A_Object.stdResult(this.comparsion(cp, COMPARE.L));
			case ">":
				return A_Object.stdResult(this.comparsion(cp, COMPARE.G));
			case "<=":
				return A_Object.stdResult(this.comparsion(cp, COMPARE.LE));
			case ">=":
				return A_Object.stdResult(this.comparsion(cp, COMPARE.GE));

			case "toBool":
				return this.iConvert(cp, ATOMIC.BOOL);
			case "toChar":
				return this.iConvert(cp, ATOMIC.CHAR);
			case "toByte":
				return this.iConvert(cp, ATOMIC.BYTE);
			case "toShort":
				return this.iConvert(cp, ATOMIC.SHORT);
			case "toInt":
				return this.iConvert(cp, ATOMIC.INT);
			case "toLong":
				return this.iConvert(cp, ATOMIC.LONG);
			case "toFloat":
				return this.iConvert(cp, ATOMIC.FLOAT);
			case "toDec":
				return this.iConvert(cp, ATOMIC.DEC);
			case "toStr":
				return this.iConvert(cp, ATOMIC.STR);
		}
		// Names not matched above, such as arithmetic operators or '!', are left to the subclass,
		// and its result is returned unchanged.
		return this.call3(cp, method);
	}

	protected abstract Result_Obj call3(CurProc cp, String method);

	protected abstract Bool comparsion(CurProc cp, COMPARE compare);

	/**
	 * For types that order their values: turns the result of compareTo into the Bool of the
	 * comparison.
	 */
	protected static Bool compareResult(final int cmp, final COMPARE compare) {
		// Only the sign of cmp matters: cmp = -3 with LE gives true and with G gives false. GE is
		// the default branch, so any COMPARE value not matched above is treated as >=.
		switch(compare) {
			case E:
				return Bool.getObject(cmp == 0);
			case NE:
				return Bool.getObject(cmp != 0);
			case L:
				return Bool.getObject(cmp < 0);
			case LE:
				return Bool.getObject(cmp <= 0);
			case G:
				return Bool.getObject(cmp > 0);
			default:
				return Bool.getObject(cmp >= 0);
		}
	}

	/**
	 * The conversion functions take no parameters, so cp.pars() is called with no expected types
	 * before convertTo.
	 */
	private Result_Obj iConvert(final CurProc cp, final ATOMIC to) {
		cp.pars();
		return A_Object.stdResult(this.convertTo(cp, to));
	}

}
