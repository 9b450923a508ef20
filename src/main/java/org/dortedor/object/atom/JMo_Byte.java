/*
 * Wraps one immutable Java byte as a numeric value of the scripting runtime and implements the
 * A_Number operator hooks for it. Unary, optional-argument and binary operations each arrive
 * through an overload of number_op, string or char operands through number_opStr, and comparisons
 * through comparsion, which reads its single argument from the CurProc. Java promotes byte to int
 * before arithmetic, so integer results come back as Int and fractional ones as Dec, and no result
 * is a JMo_Byte. The only named method that call4 handles is toHex.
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

public class JMo_Byte extends A_Number implements I_Integer {

	/**
	 * Set once in the constructor; every operation builds a new object instead of changing it.
	 */
	private final byte	value;

	public JMo_Byte( final byte val ) {
		this.value = val;
	}

	@Override
	public Result_Obj call4( final CurProc cp, final String method ) {
		// Any name other than toHex returns null here.
		switch(method) {
			case "toHex":
				return this.stdResult( this.toHex( cp ) );
		}
		return null;
	}

	@Override
	public int compareTo( final I_Object o ) {
		// Two bytes compare by signed value, so -1 sorts before 1; any other operand is left to
		// A_Number.
		if(o instanceof JMo_Byte)
			return new Byte( this.value ).compareTo( ((JMo_Byte)o).gValue() );
		return super.compareTo( o );
	}

	@Override
	public I_Atomic convertTo( final CurProc cp, final ATOMIC to ) {
		return Lib_AtomConv.convert( cp, ATOMIC.BYTE, to, this, this.gValue() );
	}

	@Override
	public boolean equals( final Object obj ) {
		// Equal only to another JMo_Byte with the same value; an Int holding the same number is
		// not equal.
		if(obj instanceof JMo_Byte && ((JMo_Byte)obj).gValue() == this.value)
			return true;
		return false;
	}

	@Override
	public Byte gValue() {
		return this.value;
	}

	@Override
	public String toDebug( final CurProc cp ) {
		return "" + this.value;
	}

	@Override
	public String toString() {
		return "" + this.value;
	}


	@Override
	protected Bool comparsion( final CurProc cp, final COMPARE m ) {
		// All four accepted parameter types are widened to a double before the comparison.
		final I_Object o = cp.parsExt( this, new Class<?>[][]{ {Bool.class, Char.class, JMo_Byte.class, Dec.class} } )[0];
		final double par = Lib_Convert.getDoubleValue( cp, o );

		if(m == COMPARE.G) return Bool.getObject( this.value > par );
		if(m == COMPARE.L) return Bool.getObject( this.value < par );
		if(m == COMPARE.GE) return Bool.getObject( this.value >= par );
		if(m == COMPARE.LE) return Bool.getObject( this.value <= par );
		if(m == COMPARE.E) return Bool.getObject( this.value == par );
		if(m == COMPARE.NE) return Bool.getObject( this.value != par );
		// Reached only for a COMPARE value other than the six tested above.
		throw Err.todo( cp, m );
	}

	@Override
	protected A_Number number_op( final CurProc cp, final NOP0 op ) {
		// The byte is promoted to int first, so 127 INC gives Int 128 and ABS of -128 gives 128
		// rather than wrapping.
		switch(op) {
			case INC:
				return new Int( this.value + 1 );
			case DEC:
				return new Int( this.value - 1 );
			case NEG:
				return new Int( -this.value );
			case ABS:
				return new Int( Math.abs( this.value ) );
		}
		throw new ExecError( cp, "Unknown Type or Function", this.value + " " + op );
	}

	@Override
	protected A_Number number_op( final CurProc cp, final NOP01 op, final I_Object[] pars ) {
		// With no argument, POW squares the value (-3 gives 9), SQR returns the square root as a
		// Dec, and SQRR returns that root rounded to an Int.
		if(pars.length == 0)
			switch(op) {
				case POW:
					return new Int( this.value * this.value );
				case SQR:
					return new Dec( Math.sqrt( this.value ) );
				case SQRR:
					return new Int( (int)Math.round( Math.sqrt( this.value ) ) );
			}
		else {
			final A_Number par = cp.parType( pars[0], A_Number.class );

			// A byte exponent keeps the result integral: 2 POW 3 gives Math.pow 8.0, rounded to
			// Int 8.
			if(op == NOP01.POW && par instanceof JMo_Byte) {
				final int pari = ((JMo_Byte)par).gValue();
				return new Int( (int)Math.round( Math.pow( this.value, pari ) ) );
			}
			// Any other exponent or root degree goes through double; SQR with degree n takes
			// exp(log(value)/n), so 8 SQR 3 gives about 2.0.
			final double pard = Lib_Convert.getDoubleValue( cp, par );
			switch(op) {
				case POW:
					return new Dec( Math.pow( this.value, pard ) );
				case SQR:
					return new Dec( Math.exp( Math.log( this.value ) / pard ) );
				case SQRR:
					return new Int( (int)Math.round( Math.exp( Math.log( this.value ) / pard ) ) );
			}
			throw new ExecError( cp, "Unknown Type or Function", this.value + " " + op + " " + pard );
		}

		// Reached when no argument was given and op is none of the three cases handled.
		throw Err.invalid( cp, op, pars );
	}

	@Override
	protected A_Number number_op( final CurProc cp, final NOP1 op, final A_Number paro )  {
		final int val = this.value;

		// A byte operand keeps integer arithmetic, so only DIV and LOG yield Dec; DIVR rounds the
		// true quotient, so 7 DIVR 2 is 3.5, rounded to Int 4.
		if(paro instanceof JMo_Byte) {
			final int par = Lib_Convert.getIntValue( cp, paro );
			switch(op) {
				case ADD:
					return new Int( this.value + par );
				case SUB:
					return new Int( this.value - par );
				case MUL:
					return new Int( this.value * par );
				case DIV:
					if(par == 0) throw new ExecError( cp, "Division by zero", this.value + "/" + par );
					return new Dec( (double)this.value / par );
				case DIVR:
					if(par == 0) throw new ExecError( cp, "Division by zero", this.value + "/" + par );
					return new Int( (int)Math.round( (double)this.value / par ) );
				case MOD:
					if(par == 0) throw new ExecError( cp, "Division by zero", this.value + "%" + par );
					return new Int( this.value % par );
				case LOG:
					return new Dec( Math.log( this.value ) / Math.log( par ) );
				case LOGR:
					return new Int( (int)Math.round( Math.log( this.value ) / Math.log( par ) ) );
				case AND:
					return new Int( this.value & par );
				case OR:
					return new Int( this.value | par );
				case XOR:
					return new Int( this.value ^ par );
				case SHL:
					return new Int( this.value << par );
				case SHR:
					return new Int( this.value >> par );
			}
		}
		else {
			// Any other number is widened to double and the result is a Dec, except DIVR and LOGR,
			// which round to an Int.
			final double par = Lib_Convert.getDoubleValue( cp, paro );
			switch(op) {
				case ADD:
					return new Dec( val + par );
				case SUB:
					return new Dec( val - par );
				case MUL:
					return new Dec( val * par );
				case DIV:
					if(par == 0) throw new ExecError( cp, "Division by zero", val + "/" + par );
					return new Dec( val / par );
				case DIVR:
					if(par == 0) throw new ExecError( cp, "Division by zero", val + "/" + par );
					return new Int( (int)Math.round( val / par ) );
				case MOD:
					return new Dec( val % par );
				case LOG:
					return new Dec( Math.log( this.value ) / Math.log( par ) );
				case LOGR:
					return new Int( (int)Math.round( Math.log( this.value ) / Math.log( par ) ) );
				// These bitwise cases combine the byte with the raw IEEE bit pattern of par and
				// read the combined bits back as a double.
				case AND:
					return new Dec( Double.longBitsToDouble( this.value & Double.doubleToRawLongBits( par ) ) );
				case OR:
					return new Dec( Double.longBitsToDouble( this.value | Double.doubleToRawLongBits( par ) ) );
				case XOR:
					return new Dec( Double.longBitsToDouble( this.value ^ Double.doubleToRawLongBits( par ) ) );
				case SHL:
					return new Dec( Double.longBitsToDouble( this.value << (int)Double.doubleToRawLongBits( par ) ) );
				case SHR:
					return new Dec( Double.longBitsToDouble( this.value >> (int)Double.doubleToRawLongBits( par ) ) );
			}
		}
		throw new ExecError( cp, "Unknown Type or Function", this.value + " " + op + " " + paro.getClass().getSimpleName() );
	}

	@Override
	protected I_Atomic number_opStr( final CurProc cp, final NOP1 op, final A_Atomic p ) {
		final int val = this.value;
		// Adding a Str prepends the decimal text, so 5 + "a" gives "5a"; adding a Char shifts its
		// code, so 1 + 'a' gives 'b'.
		if(op == NOP1.ADD) {
			if(p instanceof Str) return new Str( val + ((Str)p).gValue() );
			if(p instanceof Char) return new Char( (char)(val + ((Char)p).gValue()) );
		}
		// Multiplying a Str or Char builds a new Str with FormText.sequence, passing the byte
		// value as its second argument.
		if(op == NOP1.MUL) {
			if(p instanceof Str) {
				final String s = FormText.sequence( ((Str)p).gValue(), this.value );
				return new Str( s );
			}
			if(p instanceof Char) {
				final String s = FormText.sequence( ((Char)p).gValue(), this.value );
				return new Str( s );
			}
		}

		throw new ExecError( cp, "Unknown Type or Function", this.value + " " + op + " " + p.getClass().getSimpleName() );
	}

	private I_Object toHex( final CurProc cp ) {
		cp.pars();
		// Integer.toHexString sees the byte sign-extended to int, so 15 gives "f" but -1 gives
		// "ffffffff".
		final String s = Integer.toHexString( this.value );
		return new Str( s );
	}
}
