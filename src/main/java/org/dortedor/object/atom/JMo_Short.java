/*
 * Wraps a Java short as an immutable number for the interpreter and implements its arithmetic,
 * comparison, text operations and conversion. When the operand is another JMo_Short, the work is
 * done in int arithmetic and returns an Int. Any other numeric operand is widened to double and
 * gives a Dec. Results are never narrowed back to short. Named method calls arrive in call4, which
 * handles only "toHex" and returns null for any other name.
 */
package org.dortedor.object.atom;

import de.mn77.base.data.form.FormText;
import de.mn77.base.error.Err;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

public class JMo_Short extends A_Number implements I_Integer {

	private final short value;


	public JMo_Short(final short val) {
		this.value = val;
	}


	@Override
	public Result_Obj call4(final CurProc cp, final String method) {

		switch(method) {
			case "toHex":
				return this.stdResult(this.toHex(cp));

			default:
				return null;
		}

	}


	@Override
	public int compareTo(final I_Object o) {
		// Numeric ordering applies only against another JMo_Short. Every other type falls through
		// to the superclass ordering.
		if(o instanceof JMo_Short)
			return new Short(this.value).compareTo(((JMo_Short)o).gValue());

		return super.compareTo(o);
	}


	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to) {
		return Lib_AtomConv.convert(cp, ATOMIC.SHORT, to, this, this.gValue());
	}


	@Override
	public boolean equals(final Object obj) {
		// The same wrapper type is required, so a Dec holding the same number is not equal here.
		if(obj instanceof JMo_Short)
			if(((JMo_Short)obj).gValue() == this.value) return true;
		return false;
	}


	@Override
	public Short gValue() {
		return this.value;
	}


	@Override
	public String toDebug(final CurProc cp) {
		return this.value + "";
	}


	@Override
	public String toString() {
		return this.value + "";
	}


	@Override
	protected Bool comparsion(final CurProc cp, final COMPARE m) {
		// Reads exactly one argument, restricted to the listed classes, and takes it from index 0.
		final I_Object o = cp.parsExt(this, new Class[][]{ {Bool.class,Char.class,JMo_Short.class,Dec.class}})[0];
		// Every allowed argument is compared as a double, so 3 E Dec 3.0 gives true.
		final double par = Lib_Convert.getDoubleValue(cp, o);

		if(m == COMPARE.G) return Bool.getObject(this.value > par);
		if(m == COMPARE.L) return Bool.getObject(this.value < par);
		if(m == COMPARE.GE) return Bool.getObject(this.value >= par);
		if(m == COMPARE.LE) return Bool.getObject(this.value <= par);
		if(m == COMPARE.E) return Bool.getObject(this.value == par);
		if(m == COMPARE.NE) return Bool.getObject(this.value != par);
		throw Err.todo(cp, m);
	}


	@Override
	protected A_Number number_op(final CurProc cp, final NOP0 op) {
		switch(op) {
			case INC:
				// The result is an Int, so 32767 INC gives 32768 instead of wrapping to -32768.
				return new Int(this.value + 1);
			case DEC:
				return new Int(this.value - 1);
			case NEG:
				return new Int(-this.value);
			case ABS:
				// Math.abs receives the value widened to int, so -32768 becomes 32768.
				return new Int(Math.abs(this.value));
			default:
				throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op);

		}
	}


	@Override
	protected A_Number number_op(final CurProc cp, final NOP01 op, final I_Object[] pars) {
		// Without an argument, POW squares, SQR takes the square root and SQRR rounds it. For 10
		// these give 100, about 3.162 and 3.
		if(pars.length == 0) {
			switch(op) {

				case POW:
					return new Int(this.value * this.value);
				case SQR:
					return new Dec(Math.sqrt(this.value));
				case SQRR:
					return new Int((int)Math.round(Math.sqrt(this.value)));
				default:
					throw Err.invalid(cp, op, pars);
			}
		}

		// Only the first argument is read, and it must be an A_Number.
		final A_Number par = cp.parType(pars[0], A_Number.class);

		// WENN >POW< UND >par< IST GANZZAHLIG
		if(op == NOP01.POW && par instanceof JMo_Short) {
			final int pari = ((JMo_Short)par).gValue();
			// Integer exponent path, for example 2 POW 10: Math.pow gives 1024.0, which is rounded
			// to Int 1024.
			return new Int((int)Math.round(Math.pow(this.value, pari)));
		}

		final double pard = Lib_Convert.getDoubleValue(cp, par);
		switch(op) {

			case POW:
				return new Dec(Math.pow(this.value, pard));
			case SQR:
				// With an argument, SQR takes the par-th root as exp(log(x)/n). For example, 27
				// SQR 3 gives about 3.0.
				return new Dec(Math.exp(Math.log(this.value) / pard));
			case SQRR:
				return new Int((int)Math.round(Math.exp(Math.log(this.value) / pard)));
			default:
				throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op + " " + pard);

		}
	}


	@Override
	protected A_Number number_op(final CurProc cp, final NOP1 op, final A_Number paro) {
		// The widened int copy is used by the double branch below.
		int val = this.value;
		if(paro instanceof JMo_Short) {
			final int par = Lib_Convert.getIntValue(cp, paro);
			switch(op) {

				case ADD:
					return new Int(this.value + par);
				case SUB:
					return new Int(this.value - par);
				case MUL:
					return new Int(this.value * par);
				case DIV:
					if(par == 0) throw new ExecError(cp, "Division by zero", this.value + "/" + par);
					// DIV always yields a Dec, even when the division is exact. For example, 7 DIV
					// 2 gives 3.5, while DIVR rounds it to Int 4.
					return new Dec((double)this.value / par);
				case DIVR:
					if(par == 0) throw new ExecError(cp, "Division by zero", this.value + "/" + par);
					return new Int((int)Math.round((double)this.value / par));
				case MOD:
					if(par == 0) throw new ExecError(cp, "Division by zero", this.value + "%" + par);
					// Java % keeps the sign of the dividend, so -7 MOD 2 gives -1.
					return new Int(this.value % par);
				case LOG:
					return new Dec(Math.log(this.value) / Math.log(par));
				case LOGR:
					return new Int((int)Math.round(Math.log(this.value) / Math.log(par)));

				case AND:
					return new Int(this.value & par);
				case OR:
					return new Int(this.value | par);
				case XOR:
					return new Int(this.value ^ par);
				case SHL:
					// Shifting happens in int, so 1 SHL 20 gives 1048576. Java uses only the low
					// five bits of the distance.
					return new Int(this.value << par);
				case SHR:
					return new Int(this.value >> par);
				default:
					break;
			}
		}
		else {
			final double par = Lib_Convert.getDoubleValue(cp, paro);
			switch(op) {
				case ADD:
					return new Dec(val + par);
				case SUB:
					return new Dec(val - par);
				case MUL:
					return new Dec(val * par);
				case DIV:
					if(par == 0) throw new ExecError(cp, "Division by zero", val + "/" + par);
					return new Dec(val / par);
				case DIVR:
					if(par == 0) throw new ExecError(cp, "Division by zero", val + "/" + par);
					return new Int((int)Math.round(val / par));
				// There is no zero check here; a double % 0 yields NaN.
				case MOD:
					return new Dec(val % par);
				case LOG:
					return new Dec(Math.log(this.value) / Math.log(par));
				case LOGR:
					return new Int((int)Math.round(Math.log(this.value) / Math.log(par)));

				case AND:
					// The short, sign-extended to long, is combined with the raw IEEE bits of the
					// double, and the resulting bits are reinterpreted as a double.
					return new Dec(Double.longBitsToDouble(this.value & Double.doubleToRawLongBits(par)));
				case OR:
					return new Dec(Double.longBitsToDouble(this.value | Double.doubleToRawLongBits(par)));
				case XOR:
					return new Dec(Double.longBitsToDouble(this.value ^ Double.doubleToRawLongBits(par)));
				case SHL:
					return new Dec(Double.longBitsToDouble(this.value << Double.doubleToRawLongBits(par)));
				case SHR:
					return new Dec(Double.longBitsToDouble(this.value >> Double.doubleToRawLongBits(par)));
				default:
					break;
			}
		}

		// Reached through break for any operation not handled in either branch.
		throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op + " " + paro.getClass().getSimpleName());
	}


	@Override
	protected I_Atomic number_opStr(final CurProc cp, final NOP1 op, final A_Atomic p) {
		int val = this.value;

		if(op == NOP1.ADD) {
			// ADD with a Str puts the decimal number in front, so 5 + "a" gives "5a". With a Char
			// it adds to the character code, so 1 + 'a' gives 'b'.
			if(p instanceof Str) return new Str(val + ((Str)p).gValue());
			if(p instanceof Char) return new Char((char)(val + ((Char)p).gValue()));
		}
		if(op == NOP1.MUL) {
			String s;
			if(p instanceof Str) {
				s = FormText.sequence(((Str)p).gValue(), this.value);
				return new Str(s);
			}
			if(p instanceof Char) {
				s = FormText.sequence(((Char)p).gValue(), this.value);
				return new Str(s);
			}
		}

		// Any operation other than ADD or MUL, or any other text type, ends here.
		throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op + " " + p.getClass().getSimpleName());
	}


	private I_Object toHex(final CurProc cp) {
		cp.pars();
		// The value is widened to int first, so negative values show 32-bit two's complement: -1
		// gives "ffffffff".
		String s = Integer.toHexString(this.value);
		return new Str(s);
	}

}
