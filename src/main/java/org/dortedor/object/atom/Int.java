/*
 * Wraps one immutable Java int as a script-level integer object. call4 maps script method names to
 * the private handlers below and returns null for names it does not handle. Arithmetic keeps an
 * Int result while both operands are Int, and widens to Dec when the other operand is not an Int.
 * number_opStr joins or repeats Str and Char operands. times runs a counted loop that feeds each
 * step to a call block and/or stream and reacts to ReturnException levels.
 */
package org.dortedor.object.atom;

import de.mn77.base.data.form.FormText;
import de.mn77.base.error.Err;

import java.util.ArrayList;

import org.dortedor.error.ExecError;
import org.dortedor.error.ReturnException;
import org.dortedor.object.I_Object;
import org.dortedor.object.JMo_Range;
import org.dortedor.object.list.JMo_List;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.Return;
import org.dortedor.object.pseudo.VarLet;
import org.dortedor.struct.Block;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

public class Int extends A_Number implements I_Integer {

	private final int value;

	public Int(final int val) {
		this.value = val;
	}

	@Override
	public Result_Obj call4(final CurProc cp, final String method) {
		// times and timesUp both count upward, and timesDown counts downward.
		switch(method) {
			case "divisible":return this.stdResult(this.divisible(cp));
			case "isBetween":return this.stdResult(this.isBetween(cp));
			case "isEven":   return this.stdResult(this.isEven(cp));
			case "isOdd":    return this.stdResult(this.isOdd(cp));
			case "rangeTo":  return this.range(cp);
			case "times":    return this.times(cp, false);
			case "timesDown":return this.times(cp, true);
			case "timesUp":  return this.times(cp, false);
			case "toHex":    return this.stdResult(this.toHex(cp));
			default:         return null;
		}
	}

	@Override
	public int compareTo(final I_Object o) {
		// Against another Int the comparison is numeric; any other operand type is left to the
		// superclass.
		if (o instanceof Int) return new Integer(this.value).compareTo(((Int)o).gValue());
		return super.compareTo(o);
	}

	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to) {
		// ATOMIC.INT tags the source type so the shared converter knows what the raw int value
		// means.
		return Lib_AtomConv.convert(cp, ATOMIC.INT, to, this, this.gValue());
	}

	@Override
	public boolean equals(final Object obj) {
		// Only another Int with the same value is equal, so an Int 2 never equals a Dec holding
		// 2.0.
		if (obj instanceof Int && ((Int)obj).gValue() == this.value) return true;
		return false;
	}

	@Override
	public Integer gValue() {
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
	protected Bool comparsion(final CurProc cp, final COMPARE compare) {
		final I_Object o = cp.parsExt(this, new Class<?>[]{Bool.class, Char.class, Int.class, Dec.class})[0];
		// Whatever the argument type, it is widened to a double before comparing, so 2 == 1.6 is false.
		final double par = Lib_Convert.getDoubleValue(cp, o);

		if (compare == COMPARE.G) return Bool.getObject(this.value > par);
		else if (compare == COMPARE.L) return Bool.getObject(this.value < par);
		else if (compare == COMPARE.GE) return Bool.getObject(this.value >= par);
		else if (compare == COMPARE.LE) return Bool.getObject(this.value <= par);
		else if (compare == COMPARE.E) return Bool.getObject(this.value == par);
		else if (compare == COMPARE.NE) return Bool.getObject(this.value != par);
		else throw Err.todo(cp, compare);
	}

	@Override
	protected A_Number number_op(final CurProc cp, final NOP0 op) {
		// These use plain Java int arithmetic, so INC on Integer.MAX_VALUE wraps to
		// Integer.MIN_VALUE.
		switch(op) {
			case INC:
				return new Int(this.value + 1);
			case DEC:
				return new Int(this.value - 1);
			case NEG:
				return new Int(-this.value);
			case ABS:
				return new Int(Math.abs(this.value));
			default:
				throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op);
		}
	}

	@Override
	protected A_Number number_op(final CurProc cp, final NOP01 op, final I_Object[] pars) {
		// Ohne Parameter
		if (pars.length == 0) switch(op) {
			// With no parameter, POW squares (5 gives 25), SQR gives the Dec square root, and SQRR
			// rounds that root (10 gives 3.162, then 3).
			case POW:
				return new Int(this.value * this.value);
			case SQR:
				return new Dec(Math.sqrt(this.value));
			case SQRR:
				return new Int((int)Math.round(Math.sqrt(this.value)));
			default:
				throw Err.invalid(cp, op, pars);
		}
		// Mit Parameter
		final A_Number par = cp.parType(pars[0], A_Number.class);

		// An Int exponent keeps an Int result by rounding the double power: 2 pow 10 gives 1024,
		// and 2 pow -2 gives 0.25, which rounds to 0.
		if (op == NOP01.POW && par instanceof Int) {
			// Ganzzahliger Exponent ergibt Int
			final int parInt = ((Int)par).gValue();
			return new Int((int)Math.round(Math.pow(this.value, parInt)));
		} else {
			final double parDouble = Lib_Convert.getDoubleValue(cp, par);
			switch(op) {
				case POW:
					return new Dec(Math.pow(this.value, parDouble));
				case SQR:
					// With a parameter n, SQR takes the nth root as exp(log(v)/n); for example 27
					// with 3 gives exp(3.2958/3), which is about 3.0.
					return new Dec(Math.exp(Math.log(this.value) / parDouble));
				case SQRR:
					return new Int((int)Math.round(Math.exp(Math.log(this.value) / parDouble)));
				default:
					throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op + " " + parDouble);
			}
		}
	}

	@Override
	protected A_Number number_op(final CurProc cp, final NOP1 op, final A_Number other) {
		final int val = this.value;
		if (other instanceof Int) {
			final int par = Lib_Convert.getIntValue(cp, other);
			// Int with Int stays integral except DIV, which returns a Dec: 7 DIV 2 gives 3.5,
			// while DIVR rounds that to 4. MOD keeps Java's sign rule, so -7 MOD 3 gives -1.
			switch(op) {
				case ADD:
					return new Int(this.value + par);
				case SUB:
					return new Int(this.value - par);
				case MUL:
					return new Int(this.value * par);
				case DIV:
					if (par == 0) throw new ExecError(cp, "Division by zero", this.value + "/" + par);
					return new Dec(this.value / (double)par);
				case DIVR:
					if (par == 0) throw new ExecError(cp, "Division by zero", this.value + "/" + par);
					return new Int((int)Math.round(this.value / (double)par));
				case MOD:
					if (par == 0) throw new ExecError(cp, "Division by zero", this.value + "%" + par);
					return new Int(this.value % par);
				// LOG is the logarithm to base par via natural logs: 8 LOG 2 gives 3.0, and LOGR
				// rounds it to an Int.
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
				// Java uses only the low five bits of an int shift count, so a shift by 33 acts
				// like a shift by 1.
				case SHL:
					return new Int(this.value << par);
				case SHR:
					return new Int(this.value >> par);
				default:
					break;
			}
		} else {
			// Any non-Int operand is read as a double, and the results are Dec, except DIVR, which
			// still rounds to an Int.
			final double par = Lib_Convert.getDoubleValue(cp, other);
			switch(op) {
				case ADD:
					return new Dec(val + par);
				case SUB:
					return new Dec(val - par);
				case MUL:
					return new Dec(val * par);
				case DIV:
					if (par == 0) throw new ExecError(cp, "Division by zero", val + "/" + par);
					return new Dec(val / par);
				case DIVR:
					if (par == 0) throw new ExecError(cp, "Division by zero", val + "/" + par);
					return new Int((int)Math.round(val / par));
				case MOD:
					return new Dec(val % par);
				case LOG:
					return new Dec(Math.log(this.value) / Math.log(par));
				case LOGR:
					return new Int((int)Math.round(Math.log(this.value) / Math.log(par)));
				case AND:
					return new Dec(Double.longBitsToDouble(this.value & Double.doubleToRawLongBits(par)));
				case OR:
					return new Dec(Double.longBitsToDouble(this.value | Double.doubleToRawLongBits(par)));
				case XOR:
					return new Dec(Double.longBitsToDouble(this.value ^ Double.doubleToRawLongBits(par)));
				case SHL:
					return new Dec(Double.longBitsToDouble(this.value << (int)Double.doubleToRawLongBits(par)));
				case SHR:
					return new Dec(Double.longBitsToDouble(this.value >> (int)Double.doubleToRawLongBits(par)));
				default:
					break;
			}
		}
		// Reached when either switch breaks on an operation it does not handle.
		throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op + " " + other.getClass().getSimpleName());
	}

	@Override
	protected I_Atomic number_opStr(final CurProc cp, final NOP1 op, final A_Atomic p) {
		final int val = this.value;
		// ADD with a Str puts the decimal text in front (3 + "a" gives "3a"); with a Char it
		// shifts the code point (1 + 'a' gives 'b').
		if (op == NOP1.ADD) {
			if (p instanceof Str) return new Str(val + ((Str)p).gValue());
			if (p instanceof Char) return new Char((char)(val + ((Char)p).gValue()));
		}
		// MUL with a Str or a Char hands the text and this value as the count to FormText.sequence
		// and wraps the result in a Str.
		if (op == NOP1.MUL) {
			if (p instanceof Str) {
				final String s = FormText.sequence(((Str)p).gValue(), this.value);
				return new Str(s);
			}
			if (p instanceof Char) {
				final String s = FormText.sequence(((Char)p).gValue(), this.value);
				return new Str(s);
			}
		}
		throw new ExecError(cp, "Unknown Type or Function", this.value + " " + op + " " + p.getClass().getSimpleName());
	}

	/**
	 * Returns the positive divisors of the absolute value in ascending order: 12 gives 1, 2, 3, 4,
	 * 6, 12, and 0 gives an empty list.
	 */
	private JMo_List divisible(final CurProc cp) {
		cp.pars();
		final ArrayList<I_Object> list = new ArrayList<>();

		final int i = Math.abs(this.value); // also funtioniert es für negative Zahlen
		// No proper divisor exceeds i/2, so the loop stops there and i itself is appended
		// afterwards; for 1 the loop never runs and the list is just [1].
		for (int fi = 1; fi <= i / 2; fi++)
			if (i / (double)fi == i / fi) list.add(new Int(fi));
		if (i != 0) list.add(new Int(i));

		return new JMo_List(list);
	}

	private Bool isBetween(final CurProc cp) {
		// Both bounds are inclusive and must be Int: 5 between 5 and 7 is true. If the first bound
		// exceeds the second, the result is false.
		final I_Object[] oa = cp.pars(this, Int.class, Int.class);
		final int i1 = ((Int)oa[0]).gValue();
		final int i2 = ((Int)oa[1]).gValue();
		return Bool.getObject(this.value >= i1 && this.value <= i2);
	}

	private Bool isEven(final CurProc cp) {
		cp.pars();
		return Bool.getObject(this.gValue() % 2 == 0);
	}

	private Bool isOdd(final CurProc cp) {
		cp.pars();
		// Testing != 0 rather than == 1 also covers negatives, since -3 % 2 is -1.
		return Bool.getObject(this.gValue() % 2 != 0);
	}

	private Result_Obj range(final CurProc cp) {
		// Accepts one Int end value, with a block allowed, and leaves building the range to
		// JMo_Range.
		final I_Object to = cp.parsWithBlock(this, Int.class)[0];
		return JMo_Range.createNew(cp, this, to);
	}

	private Result_Obj times(final CurProc cp, final boolean reverse) {
		// Takes zero or one parameter. A plain parameter is passed unchanged on every step; a
		// VarLet instead gets its variable set to the current counter.
		final I_Object[] pars = cp.parsFlex(this, 0, 1, true);

		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();
		if (pars.length == 0 && stream == null && block == null) throw new ExecError(cp, "Wrong call", "No Parameter, no Stream, no Block, for times ... what to do?");
		final boolean varlet = pars.length == 1 && pars[0] instanceof VarLet;
		// res starts as this Int, so a count of zero or less runs no steps and returns the Int
		// itself.
		I_Object res = this;
		if (reverse) {
			for (int i = this.value; i >= 1; i--) {
				final I_Object it = pars.length != 0 && !varlet ? pars[0] : new Int(i);

				if (varlet) {
					final Var o = ((VarLet)pars[0]).getVar();
					o.set(cp, cp, it);
				}

				// The block gets the step value. A CONTINUE return keeps its result and skips the
				// stream for that step; any other level ends the loop with the loop result.
				if (block != null) try {
					res = block.exec(cp, it);
				} catch (final ReturnException e) {
					final Return temp = e.get();
					switch(temp.getLevel()) {
						case CONTINUE:
							res = temp.getResult();
							continue;
						default:
							return temp.getLoopResult();
					}
				}
				// The stream runs after the block on the same step value, and its result replaces
				// res.
				if (stream != null) res = stream.exec(cp, it);
			}
		} else {
			for (int i = 1; i <= this.value; i++) {
				final I_Object it = pars.length != 0 && !varlet ? pars[0] : new Int(i);

				if (varlet) {
					final Var o = ((VarLet)pars[0]).getVar();
					o.set(cp, cp, it);
				}

				if (block != null) try {
					res = block.exec(cp, it);
				} catch (final ReturnException e) {
					final Return temp = e.get();
					switch(temp.getLevel()) {
						case CONTINUE:
							res = temp.getResult();
							continue;
						default:
							return temp.getLoopResult();
					}
				}
				if (stream != null) res = stream.exec(cp, it);
			}
		}

		return new Result_Obj(res, true);
	}

	private I_Object toHex(final CurProc cp) {
		cp.pars();
		// Negative values print in two's complement: -1 gives "ffffffff", and 255 gives "ff".
		final String s = Integer.toHexString(this.value);
		return new Str(s);
	}
}
