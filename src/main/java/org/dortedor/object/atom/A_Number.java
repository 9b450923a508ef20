/*
 * Dispatches the arithmetic shared by number types, between A_Atomic and the concrete numbers.
 * call3 maps each operator and its word alias, like '+' and 'add', to an NOP1, NOP0 or NOP01 value
 * and asks the subclass's number_op for the result. Names it does not match go on to call4.
 * Operations with one parameter pass through iOp1, which picks number_op or number_opStr from the
 * parameter's type.
 */
package org.dortedor.object.atom;

import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;

/**
 * Base of the numbers: the arithmetic operations. Every other function goes to call4.
 */
public abstract class A_Number extends A_Atomic {

	@Override
	protected Result_Obj call3(final CurProc cp, final String method) {
		switch(method) {
			case "+":
			case "add":
				return this.iOp1(cp, NOP1.ADD);
			case "-":
			case "sub":
				return this.iOp1(cp, NOP1.SUB);
			case "*":
			case "mul":
				return this.iOp1(cp, NOP1.MUL);
			case "/":
			case "div":
				return this.iOp1(cp, NOP1.DIV);
			case "divr":
				return this.iOp1(cp, NOP1.DIVR);
			case "%":
			case "mod":
				return this.iOp1(cp, NOP1.MOD);
			case "log":
				return this.iOp1(cp, NOP1.LOG);
			case "logr":
				return this.iOp1(cp, NOP1.LOGR);
			case "&":
			case "and":
				return this.iOp1(cp, NOP1.AND);
			case "|":
			case "or":
				return this.iOp1(cp, NOP1.OR);
			case "^":
			case "xor":
				return this.iOp1(cp, NOP1.XOR);
			case "<<":
			case "shl":
				return this.iOp1(cp, NOP1.SHL);
			case ">>":
			case "shr":
				return this.iOp1(cp, NOP1.SHR);

			case "++":
			case "inc":
				return this.iOp0(cp, NOP0.INC);
			case "--":
			case "dec":
				return this.iOp0(cp, NOP0.DEC);
			case "neg":
				return this.iOp0(cp, NOP0.NEG);
			case "abs":
				return this.iOp0(cp, NOP0.ABS);

			case "pow":
				// pow, sqr and sqrr accept zero or one parameter; parsFlex hands over the array,
				// and the subclass's number_op decides what an empty array means.
				return A_Object.stdResult(this.number_op(cp, NOP01.POW, cp.parsFlex(this, 0, 1, false)));
			case "sqr":
				return A_Object.stdResult(this.number_op(cp, NOP01.SQR, cp.parsFlex(this, 0, 1, false)));
			case "sqrr":
				return A_Object.stdResult(this.number_op(cp, NOP01.SQRR, cp.parsFlex(this, 0, 1, false)));
		}
		return this.call4(cp, method);
	}

	public abstract Result_Obj call4(CurProc cp, String method);

	protected abstract A_Number number_op(CurProc cp, NOP0 op);

	protected abstract A_Number number_op(CurProc cp, NOP01 op, I_Object[] pars);

	protected abstract A_Number number_op(CurProc cp, NOP1 op, A_Number par);

	/**
	 * For a Str, Char or Bool as parameter.
	 */
	protected abstract I_Atomic number_opStr(CurProc cp, NOP1 op, A_Atomic par);

	/**
	 * Operations without a parameter call cp.pars() with no expected types before number_op
	 * computes the new value.
	 */
	private Result_Obj iOp0(final CurProc cp, final NOP0 op) {
		cp.pars();
		return A_Object.stdResult(this.number_op(cp, op));
	}

	private Result_Obj iOp1(final CurProc cp, final NOP1 op) {
		// The single parameter must be atomic. A number goes to number_op, while a Str, Char or
		// Bool goes to number_opStr, so a number plus a text reaches the text case.
		final I_Object par = cp.pars(this, A_Atomic.class)[0];
		if(par instanceof A_Number) return A_Object.stdResult(this.number_op(cp, op, (A_Number)par));
		return A_Object.stdResult(this.number_opStr(cp, op, (A_Atomic)par));
	}

}
