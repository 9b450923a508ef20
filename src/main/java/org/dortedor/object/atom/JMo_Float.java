/*
 * Wraps one float as a decimal value of the scripting runtime and implements the A_Number operator
 * hooks for it. Every value is normalized to ten digits in the constructor, so every result built
 * as a JMo_Float passes through the same rounding. Unary operations and the argument-less square
 * keep the JMo_Float type. The other operations widen to double and return Dec, or Int for rounded
 * results. call4 handles no named method and always returns null.
 */
package org.dortedor.object.atom;

import de.mn77.base.data.Lib_Math;
import de.mn77.base.error.Err;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.struct.COMPARE;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.Lib_AtomConv;
import org.dortedor.tools.Lib_Convert;

public class JMo_Float extends A_Number implements I_Decimal {

	/**
	 * Holds the normalized float, so toString and equality see the rounded value.
	 */
	private final float	value;

	public JMo_Float( final float val ) {
		this.value = (float)Lib_Math.normalize( val, 10 ); // 1.1f => 1.1 statt 1.100000023841858
	}

	@Override
	public Result_Obj call4( final CurProc cp, final String method ) {
		switch(method) {
		}
		return null;
	}

	@Override
	public int compareTo( final I_Object o ) {
		// Float.compareTo orders NaN above every other value and -0.0 below 0.0; other operand
		// types go to A_Number.
		if(o instanceof JMo_Float)
			return new Float( this.value ).compareTo( ((JMo_Float)o).gValue() );
		return super.compareTo( o );
	}

	@Override
	public I_Atomic convertTo( final CurProc cp, final ATOMIC to ) {
		return Lib_AtomConv.convert( cp, ATOMIC.FLOAT, to, this, this.gValue() );
	}

	@Override
	public boolean equals( final Object obj ) {
		// Uses primitive ==, so NaN never equals itself here and 0.0 equals -0.0, unlike
		// compareTo.
		if(obj instanceof JMo_Float && ((JMo_Float)obj).gValue() == this.value)
			return true;
		return false;
	}

	@Override
	public Float gValue() {
		return this.value;
	}

	@Override
	public String toDebug( final CurProc cp ) {
		return this.value + "";
	}

	@Override
	public String toString() {
		return this.value + "";
	}


	@Override
	protected Bool comparsion( final CurProc cp, final COMPARE m ) {
		// A Bool, Char, Int or JMo_Float argument is widened to double and compared with the float
		// promoted to double.
		final I_Object o = cp.parsExt( this, new Class<?>[][]{ {Bool.class, Char.class, Int.class, JMo_Float.class} } )[0];
		final double par = Lib_Convert.getDoubleValue( cp, o );

		if(m == COMPARE.G) return Bool.getObject( this.value > par );
		if(m == COMPARE.L) return Bool.getObject( this.value < par );
		if(m == COMPARE.GE) return Bool.getObject( this.value >= par );
		if(m == COMPARE.LE) return Bool.getObject( this.value <= par );
		if(m == COMPARE.E) return Bool.getObject( this.value == par );
		if(m == COMPARE.NE) return Bool.getObject( this.value != par );
		throw Err.todo( cp, m );
	}

	@Override
	protected A_Number number_op( final CurProc cp, final NOP0 op ) {
		// Results stay JMo_Float and are normalized again by the constructor.
		switch(op) {
			case INC:
				return new JMo_Float( this.value + 1 );
			case DEC:
				return new JMo_Float( this.value - 1 );
			case NEG:
				return new JMo_Float( -this.value );
			case ABS:
				return new JMo_Float( Math.abs( this.value ) );
		}
		throw new ExecError( cp, "Unknown Type or Function", this.value + " " + op );
	}

	@Override
	protected A_Number number_op( final CurProc cp, final NOP01 op, final I_Object[] pars ) {
		// Without an argument, only POW keeps the JMo_Float type; SQR returns a Dec root and SQRR
		// returns that root rounded to an Int.
		if(pars.length == 0)
			switch(op) {
				case POW:
					return new JMo_Float( this.value * this.value );
				case SQR:
					return new Dec( Math.sqrt( this.value ) );
				case SQRR:
					return new Int( (int)Math.round( Math.sqrt( this.value ) ) );
			}
		else {
			final A_Number parn = cp.parType( pars[0], A_Number.class );
			// SQR with argument n computes exp(log(value)/n), so 27 SQR 3 gives about 3.0.
			final double par = Lib_Convert.getDoubleValue( cp, parn );
			switch(op) {
				case POW:
					return new Dec( Math.pow( this.value, par ) );
				case SQR:
					return new Dec( Math.exp( Math.log( this.value ) / par ) );
				case SQRR:
					return new Int( (int)Math.round( Math.exp( Math.log( this.value ) / par ) ) );
			}
		}
		throw new ExecError( cp, "Unknown Type or Function", this.value + " " + op + " " + pars.length );
	}

	@Override
	protected A_Number number_op( final CurProc cp, final NOP1 op, final A_Number parn ) {
		final double val = this.value;
		// Both sides become double whatever the operand type, so 1.5 ADD Int 2 gives Dec 3.5.
		final double par = Lib_Convert.getDoubleValue( cp, parn );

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
			// The bitwise cases work on the raw IEEE bits of both doubles; for the shifts, the
			// distance is par's raw bits cast to int, and a long shift uses only the low six of
			// those bits.
			case AND:
				return new Dec( Double.longBitsToDouble( Double.doubleToRawLongBits( this.value ) & Double.doubleToRawLongBits( par ) ) );
			case OR:
				return new Dec( Double.longBitsToDouble( Double.doubleToRawLongBits( this.value ) | Double.doubleToRawLongBits( par ) ) );
			case XOR:
				return new Dec( Double.longBitsToDouble( Double.doubleToRawLongBits( this.value ) ^ Double.doubleToRawLongBits( par ) ) );
			case SHL:
				return new Dec( Double.longBitsToDouble( Double.doubleToRawLongBits( this.value ) << (int)Double.doubleToRawLongBits( par ) ) );
			case SHR:
				return new Dec( Double.longBitsToDouble( Double.doubleToRawLongBits( this.value ) >> (int)Double.doubleToRawLongBits( par ) ) );
		}
		throw new ExecError( cp, "Unknown Type or Function", op + " " + parn.getClass().getSimpleName() );
	}

	@Override
	protected Str number_opStr( final CurProc cp, final NOP1 op, final A_Atomic p ) {
		// The float's text is joined with Lib_Convert's string form of p.
		final String val = this.value + "";
		final String par = Lib_Convert.getStringValue( cp, p );

		switch(op) {
			case ADD:
				return new Str( val + par );
			// Repetition takes an integer count, so a Float multiplier is rejected with a hint to
			// use Int.
			case MUL:
				throw new ExecError( cp, "Wrong Type to multiply a Char or Str", "Got " + this.getClass().getSimpleName() + ", please use Int" );
		}
		throw new ExecError( cp, "Unknown Type or Function", op + " " + p.getClass().getSimpleName() );
	}
}
