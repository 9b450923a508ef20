/*
 * Implements decimal arithmetic on a double. Every constructed value is normalized to 15 places
 * first, so each operation's result passes through that rounding as well. The number_op overloads
 * compute with the parameter turned into a double, while number_opStr allows only ADD with a
 * non-number. comparsion accepts a Bool, Char or number parameter and compares the two double
 * values.
 */
package org.dortedor.object.atom;

import de.mn77.base.data.Lib_Math;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

/**
 * Decimal number for scripts, held as double. Operations return Dec, only DIVR, LOGR and SQRR
 * return Int.
 */
public class Dec extends A_Number implements I_Decimal {

	private final double value;


	public Dec(final double val) {
		this.value = Lib_Math.normalize(val, 15); // 0.1+0.2 => 0.3 statt 0.30000000000000004
	}

	@Override
	public Result_Obj call4(final CurProc cp, final String method) {
		return null;
	}

	@Override
	public int compareTo(final I_Object o) {
		if(o instanceof Dec) return Double.compare(this.value, ((Dec)o).value);
		return super.compareTo(o);
	}

	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to) {
		return Lib_AtomConv.convert(cp, ATOMIC.DEC, to, this, this.value);
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Dec && ((Dec)obj).value == this.value;
	}

	@Override
	public Double gValue() {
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

	@Override
	protected Bool comparsion(final CurProc cp, final COMPARE m) {
		final I_Object o = cp.parsExt(this, new Class<?>[][]{{Bool.class, Char.class, A_Number.class}})[0];
		return A_Atomic.compareResult(Double.compare(this.value, Lib_Convert.getDoubleValue(cp, o)), m);
	}

	@Override
	protected A_Number number_op(final CurProc cp, final NOP0 op) {
		switch(op) {
			case INC:
				return new Dec(this.value + 1);
			case DEC:
				return new Dec(this.value - 1);
			case NEG:
				return new Dec(-this.value);
			default:
				return new Dec(Math.abs(this.value));
		}
	}

	@Override
	protected A_Number number_op(final CurProc cp, final NOP01 op, final I_Object[] pars) {
		// Without parameter: square, square root
		final double par = pars.length == 0 ? 2 : Lib_Convert.getDoubleValue(cp, cp.parType(pars[0], A_Number.class));
		// The root is computed as exp(log(value)/par): sqr of 9 with no parameter uses par = 2,
		// giving exp(2.197/2) = 3.0, and sqrr rounds that to Int 3. pow with no parameter squares.
		// For a negative value Math.log gives NaN, so sqr yields NaN and sqrr yields 0.
		switch(op) {
			case POW:
				return new Dec(Math.pow(this.value, par));
			case SQR:
				return new Dec(Math.exp(Math.log(this.value) / par));
			default:
				return new Int((int)Math.round(Math.exp(Math.log(this.value) / par)));
		}
	}

	@Override
	protected A_Number number_op(final CurProc cp, final NOP1 op, final A_Number parn) {
		final double val = this.value;
		final double par = Lib_Convert.getDoubleValue(cp, parn);

		switch(op) {
			case ADD:
				return new Dec(val + par);
			case SUB:
				return new Dec(val - par);
			case MUL:
				return new Dec(val * par);
			case DIV:
				// Only DIV and DIVR check for a zero divisor and raise an ExecError with both
				// values; MOD by zero follows double arithmetic and gives NaN.
				if(par == 0) throw new ExecError(cp, "Division by zero", val + "/" + par);
				return new Dec(val / par);
			case DIVR:
				if(par == 0) throw new ExecError(cp, "Division by zero", val + "/" + par);
				// DIVR rounds to the nearest Int with Math.round, which rounds halves towards
				// positive infinity: 7/2 = 3.5 gives 4, and -7/2 = -3.5 gives -3.
				return new Int((int)Math.round(val / par));
			case MOD:
				return new Dec(val % par);
			case LOG:
				// LOG is the logarithm to base par by change of base, so 8 log 2 is ln 8 / ln 2 =
				// 3; LOGR rounds the same quotient to an Int.
				return new Dec(Math.log(val) / Math.log(par));
			case LOGR:
				return new Int((int)Math.round(Math.log(val) / Math.log(par)));
			case AND:
				return new Dec(Double.longBitsToDouble(Double.doubleToRawLongBits(val) & Double.doubleToRawLongBits(par)));
			case OR:
				return new Dec(Double.longBitsToDouble(Double.doubleToRawLongBits(val) | Double.doubleToRawLongBits(par)));
			case XOR:
				return new Dec(Double.longBitsToDouble(Double.doubleToRawLongBits(val) ^ Double.doubleToRawLongBits(par)));
			case SHL:
				return new Dec(Double.longBitsToDouble(Double.doubleToRawLongBits(val) << (int)Double.doubleToRawLongBits(par)));
			default:
				return new Dec(Double.longBitsToDouble(Double.doubleToRawLongBits(val) >> (int)Double.doubleToRawLongBits(par)));
		}
	}

	/**
	 * ADD joins the texts, like 1.5 + "x" gives "1.5x".
	 */
	@Override
	protected I_Atomic number_opStr(final CurProc cp, final NOP1 op, final A_Atomic p) {
		// The double's own text comes first, so a Dec made from 2 plus "a" gives "2.0a".
		if(op == NOP1.ADD) return new Str(this.value + Lib_Convert.getStringValue(cp, p));
		throw new ExecError(cp, "Unknown Type or Function", op + " " + p.getTypeName());
	}

}
