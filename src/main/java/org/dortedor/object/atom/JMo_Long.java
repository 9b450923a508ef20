/*
 * Wraps a Java long as an immutable integer value for the interpreter. call4 maps script method
 * names to private helpers, and the number_op overloads handle unary operators, operators with an
 * optional argument, and binary arithmetic. comparsion handles the relational operators, and
 * number_opStr combines the number with text. Operations with another JMo_Long mostly stay
 * integer. Any other numeric operand is converted to double and mostly yields a Dec. Each
 * operation returns a new object and never modifies this one.
 */
package org.dortedor.object.atom;

import de.mn77.base.data.form.FormText;
import de.mn77.base.error.Err;

import java.util.ArrayList;

import org.dortedor.error.ExecError;
import org.dortedor.error.ReturnException;
import org.dortedor.object.I_Object;
import org.dortedor.object.list.JMo_List;
import org.dortedor.object.pseudo.Return;
import org.dortedor.struct.Block;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

/**
 * JVM Value Range: -(2^63) to (2^63)-1  -9223372036854775808 to 9223372036854775807
 */
public class JMo_Long extends A_Number implements I_Integer {

	/**
	 * Assigned once in the constructor; every operation reads it and builds a new object instead
	 * of changing it.
	 */
	private final long value;


	public JMo_Long(final long val)
	{
		this.value = val;
	}


	@Override
	public Result_Obj call4(final CurProc cp, final String method)
	{
		// Names not listed fall through to the null return. "times" and "timesUp" both count
		// upward; only "timesDown" counts in reverse.
		switch( method ) {
			case "divisible": return this.stdResult( this.divisible(cp) );
			case "isBetween": return this.stdResult( this.isBetween(cp) );
			case "isEven": return this.stdResult( this.isEven(cp) );
			case "isOdd": return this.stdResult( this.isOdd(cp) );
			case "times": return this.times(cp, false);
			case "timesUp": return this.times(cp, false);
			case "timesDown": return this.times(cp, true);
			case "toHex": return this.stdResult( this.toHex(cp) );
		}
		return null;
	}


	@Override
	public int compareTo(final I_Object o)
	{
		// Two JMo_Long values compare exactly as longs; any other operand is left to the
		// superclass ordering.
		if(o instanceof JMo_Long) return new Long(this.value).compareTo(((JMo_Long)o).gValue());
		return super.compareTo(o);
	}


	@Override
	public I_Atomic convertTo(final CurProc cp, final ATOMIC to)
	{
		return Lib_AtomConv.convert(cp, ATOMIC.LONG, to, this, this.gValue());
	}


	@Override
	public boolean equals(final Object obj)
	{
		// Only another JMo_Long with the same value is equal, so a Dec holding the same number is
		// not equal.
		if(obj instanceof JMo_Long && ((JMo_Long)obj).gValue() == this.value) return true;
		return false;
	}


	@Override
	public Long gValue()
	{
		return this.value;
	}


	@Override
	public String toDebug(final CurProc cp)
	{
		return ""+this.value;
	}


	@Override
	public String toString()
	{
		return ""+this.value;
	}


	@Override
	protected Bool comparsion(final CurProc cp, final COMPARE m)
	{
		// Bool, Char, JMo_Long and Dec are accepted. A JMo_Long is compared exactly, the others as
		// a double, so 2 > 1.5 is true.
		final I_Object o = cp.parsExt(this, new Class[][]{{Bool.class, Char.class, JMo_Long.class, Dec.class}})[0];
		// Long.compare keeps exactness for values above 2^53, which would collapse to the same
		// value if both were converted to double.
		final int c = o instanceof JMo_Long ? Long.compare(this.value, ((JMo_Long)o).gValue()) : Double.compare(this.value, Lib_Convert.getDoubleValue(cp, o));

		if(m == COMPARE.G) return Bool.getObject(c > 0);
		if(m == COMPARE.L) return Bool.getObject(c < 0);
		if(m == COMPARE.GE) return Bool.getObject(c >= 0);
		if(m == COMPARE.LE) return Bool.getObject(c <= 0);
		if(m == COMPARE.E) return Bool.getObject(c == 0);
		if(m == COMPARE.NE) return Bool.getObject(c != 0);
		// Every COMPARE constant not handled above ends here.
		throw Err.todo(cp, m);
	}


	@Override
	protected A_Number number_op(final CurProc cp, final NOP0 op)
	{
		switch( op ) {
			// These use plain Java long arithmetic, so incrementing Long.MAX_VALUE wraps to
			// Long.MIN_VALUE.
			case INC: return new JMo_Long(this.value + 1);
			case DEC: return new JMo_Long(this.value - 1);
			case NEG: return new JMo_Long(-this.value);
			case ABS: return new JMo_Long(Math.abs(this.value));
		}
		throw new ExecError(cp, "Unknown Type or Function", this.value+" "+op);
	}


	@Override
	protected A_Number number_op(final CurProc cp, final NOP01 op, final I_Object[] pars)
	{
		// Without an argument, POW squares the value and SQR or SQRR take the square root. For 10,
		// these give 100, about 3.162 as a Dec, and 3.
		if(pars.length == 0) {
			switch( op ) {
				case POW: return new JMo_Long(this.value * this.value);
				case SQR: return new Dec(Math.sqrt(this.value));
				case SQRR: return new JMo_Long(Math.round(Math.sqrt(this.value)));
				default:
					throw Err.invalid(cp, op, pars);
			}
		}

		final A_Number par = cp.parType(pars[0], A_Number.class);

		// Bei ganzer Potenz
		if(op == NOP01.POW && par instanceof JMo_Long) {
			// An integer exponent goes through Math.pow and is rounded, so the result stays
			// integral: 2 POW 10 gives 1024.0, then 1024.
			final long pari = ((JMo_Long)par).gValue();
			return new JMo_Long(Math.round(Math.pow(this.value, pari)));
		}

		final double pard = Lib_Convert.getDoubleValue(cp, par);

		switch( op ) {
			case POW: return new Dec(Math.pow(this.value, pard));
			// With an argument n, SQR is the nth root computed as exp(log(x)/n). For example, 27
			// with 3 gives about 3.0, which SQRR rounds to 3.
			case SQR: return new Dec(Math.exp(Math.log(this.value) / pard));
			case SQRR: return new JMo_Long(Math.round(Math.exp(Math.log(this.value) / pard)));
		}

		throw new ExecError(cp, "Unknown Type or Function", this.value+" "+op+" "+pard);
	}


	@Override
	protected A_Number number_op(final CurProc cp, final NOP1 op, final A_Number paro)
	{
		final long val = this.value;

		// Both operands are integers, so only division and logarithms produce a Dec.
		if(paro instanceof JMo_Long) {
			final long par = ((JMo_Long)paro).gValue();
			switch( op ) {
				case ADD: return new JMo_Long(this.value + par);
				case SUB: return new JMo_Long(this.value - par);
				case MUL: return new JMo_Long(this.value * par);
				case DIV:
					if(par == 0) throw new ExecError(cp, "Division by zero", this.value+"/"+par);
					// DIV always yields a Dec, so 7/2 gives 3.5, while DIVR rounds that to 4. MOD
					// keeps Java's remainder sign, so -7 MOD 2 is -1.
					return new Dec((double)this.value / par);
				case DIVR:
					if(par == 0) throw new ExecError(cp, "Division by zero", this.value+"/"+par);
					return new JMo_Long(Math.round((double)this.value / par));
				case MOD:
					if(par == 0) throw new ExecError(cp, "Division by zero", this.value+"%"+par);
					return new JMo_Long(this.value % par);
				// This is the logarithm to base par via natural logs, so 8 LOG 2 gives 3.0.
				case LOG: return new Dec(Math.log(this.value) / Math.log(par));
				case LOGR: return new JMo_Long(Math.round(Math.log(this.value) / Math.log(par)));
				case AND: return new JMo_Long(this.value & par);
				case OR: return new JMo_Long(this.value | par);
				case XOR: return new JMo_Long(this.value ^ par);
				// Java long shifts use only the low six bits of the count, so shifting by 64
				// leaves the value unchanged.
				case SHL: return new JMo_Long(this.value << par);
				case SHR: return new JMo_Long(this.value >> par);
			}
		}
		else {
			// Any non-JMo_Long number is converted to double. Results are Dec except for DIVR and
			// LOGR, which round back to a long.
			final double par = Lib_Convert.getDoubleValue(cp, paro);
			switch( op ) {
				case ADD: return new Dec(val + par);
				case SUB: return new Dec(val - par);
				case MUL: return new Dec(val * par);
				case DIV:
					if(par == 0.) throw new ExecError(cp, "Division by zero", val+"/"+par);
					return new Dec(val / par);
				case DIVR:
					if(par == 0.) throw new ExecError(cp, "Division by zero", val+"/"+par);
					return new JMo_Long(Math.round(val / par));
				case MOD: return new Dec(val % par);
				case LOG: return new Dec(Math.log(this.value) / Math.log(par));
				case LOGR: return new JMo_Long(Math.round(Math.log(this.value) / Math.log(par)));
				// These combine the long with the raw IEEE bits of the double and reinterpret the
				// resulting bits as a double.
				case AND: return new Dec(Double.longBitsToDouble(this.value & Double.doubleToRawLongBits(par)));
				case OR: return new Dec(Double.longBitsToDouble(this.value | Double.doubleToRawLongBits(par)));
				case XOR: return new Dec(Double.longBitsToDouble(this.value ^ Double.doubleToRawLongBits(par)));
				case SHL: return new Dec(Double.longBitsToDouble(this.value << (int)Double.doubleToRawLongBits(par)));
				case SHR: return new Dec(Double.longBitsToDouble(this.value >> (int)Double.doubleToRawLongBits(par)));
			}
		}
		throw new ExecError(cp, "Unknown Type or Function", this.value+" "+op+" "+paro.getClass().getSimpleName());
	}


	@Override
	protected I_Atomic number_opStr(final CurProc cp, final NOP1 op, final A_Atomic p)
	{
		final long val = this.value;
		if(op == NOP1.ADD) {
			// With a Str, the sum is concatenation: 5 + "ab" gives "5ab". With a Char, the sum
			// adds to its char code, so 1 + 'a' gives 'b'.
			if(p instanceof Str) return new Str(val + ((Str)p).gValue());
			if(p instanceof Char) return new Char((char)(val + ((Char)p).gValue()));
		}
		if(op == NOP1.MUL) {
			if(p instanceof Str) {
				// The result text is built by FormText.sequence from the text and this value as
				// the count.
				final String s = FormText.sequence(((Str)p).gValue(), this.value);
				return new Str(s);
			}
			if(p instanceof Char) {
				final String s = FormText.sequence(((Char)p).gValue(), this.value);
				return new Str(s);
			}
		}
		// Any other operator, or an operand other than Str or Char, ends here.
		throw new ExecError(cp, "Unknown Type or Function", this.value+" "+op+" "+p.getClass().getSimpleName());
	}


	private JMo_List divisible(final CurProc cp)
	{
		cp.pars();
		final ArrayList<I_Object> list = new ArrayList<>();

		// This collects the positive divisors of the absolute value in ascending order. It tests
		// up to half the value and then appends the value itself, so 12 gives 1, 2, 3, 4, 6, 12.
		// Zero gives an empty list.
		final long i = Math.abs(this.value);
		for(long f = 1; f <= i / 2; f++)
			if(i % f == 0) list.add(new JMo_Long(f));
		if(i != 0) list.add(new JMo_Long(i));
		return new JMo_List(list);
	}


	private Bool isBetween(final CurProc cp)
	{
		// Needs exactly two JMo_Long arguments. Both bounds are inclusive, and when the first
		// bound exceeds the second the result is always false.
		final I_Object[] oa = cp.pars(this, JMo_Long.class, JMo_Long.class);
		final long i1 = ((JMo_Long)oa[0]).gValue();
		final long i2 = ((JMo_Long)oa[1]).gValue();
		return Bool.getObject(this.value >= i1 && this.value <= i2);
	}


	private Bool isEven(final CurProc cp)
	{
		cp.pars();
		// Java's % returns -1 for negative odd values, which is why isOdd tests != 0 rather than
		// == 1.
		return Bool.getObject(this.gValue() % 2 == 0);
	}


	private Bool isOdd(final CurProc cp)
	{
		cp.pars();
		return Bool.getObject(this.gValue() % 2 != 0);

	}


	private Result_Obj times(final CurProc cp, final boolean reverse)
	{
		// Takes zero or one argument. Without one, each pass receives the current counter; with
		// one, every pass receives that same argument.
		final I_Object[] pars = cp.parsFlex(this, 0, 1, true);
		final Call stream = cp.getStream();
		final Block block = cp.getCallBlock();
		// At least one of an argument, a stream or a block must be present, or there is nothing to
		// run per pass.
		if(pars.length == 0 && stream == null && block == null) throw new ExecError(cp, "Wrong call", "No Parameter, no Stream, no Block, for times ... what to do?");

		// Starting with this number means a count of zero or below skips the loop and returns the
		// number itself.
		I_Object res = this;

		// Counts from the value down to 1, so 3 timesDown passes 3, 2, 1. The forward branch
		// passes 1, 2, 3.
		if(reverse) for(long i = this.value; i >= 1; i--) {
			final I_Object it = pars.length == 0 ? new JMo_Long(i) : pars[0];
			if(block != null) try {
				res = block.exec(cp, it);
			}
			catch(final ReturnException e) {
				final Return temp = e.get();
				// CONTINUE keeps the block's result and skips the stream for that pass. Any other
				// level ends the loop at once with the loop result.
				switch( temp.getLevel() ) {
					case CONTINUE:
						res = temp.getResult();
						continue;
					default:
						return temp.getLoopResult();
				}
			}
			// The stream runs after the block on each pass, and its result replaces the block's.
			if(stream != null) res = stream.exec(cp, it);
		}
		else for(int i = 1; i <= this.value; i++) {
			final I_Object it = pars.length == 0 ? new JMo_Long(i) : pars[0];
			if(block != null) try {
				res = block.exec(cp, it);
			}
			catch(final ReturnException e) {
				final Return temp = e.get();
				switch( temp.getLevel() ) {
					case CONTINUE:
						res = temp.getResult();
						continue;
					default:
						return temp.getLoopResult();
				}
			}
			if(stream != null) res = stream.exec(cp, it);
		}
		return new Result_Obj(res, true);
	}


	private I_Object toHex(final CurProc cp)
	{
		cp.pars();
		// Long.toHexString prints the two's-complement bits, so 255 gives "ff" and -1 gives
		// "ffffffffffffffff".
		final String s = Long.toHexString(this.value);
		return new Str(s);
	}
}
