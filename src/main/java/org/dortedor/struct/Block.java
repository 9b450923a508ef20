package org.dortedor.struct;

import de.mn77.base.data.struct.list.I_List;

import java.util.ArrayList;
import java.util.Arrays;

import org.dortedor.error.ExecError;
import org.dortedor.error.ReturnException;
import org.dortedor.object.I_Object;
import org.dortedor.object.Nil;
import org.dortedor.object.passthrough.Const;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.Return;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.struct.runtime.VarEnv;
import org.dortedor.tools.Lib_Convert;

/**
 * The statements of a body, run one after the other. The value of a block is the value of its
 * last statement.
 */
public class Block {

	private final Type				type;
	private final ArrayList<Call>	calls	= new ArrayList<>();


	/**
	 * @param type The type whose nested types the statements can create.
	 */
	public Block(final Type type) {
		this.type = type;
	}

	public void add(final Call c) {
		this.calls.add(c);
	}

	/**
	 * Runs the block in a new scope, with "it" set to the given object.
	 */
	public I_Object exec(final CurProc cpOld, final I_Object it) {
		final CurProc cp = cpOld.copyCall(cpOld.call, true);
		if(it != null) cp.vce.vars.setLocal(new Var("it"), it);
		return this.iExec(cp);
	}

	/**
	 * Binds the parameters of the call to those of the function, then runs the body in the given
	 * (new) scope.
	 */
	public I_Object execFunction(final CurProc cp, final Function f) {
		this.iBind(cp, f.gPars(), cp.call.getPars(cp, null, null));
		return this.iExec(cp);
	}

	/**
	 * Binds the parameter values to those of the type, then runs the body of the type.
	 */
	public I_Object execTypeBlock(final CurProc cp, final I_Object[] parObjs) {
		this.iBind(cp, this.type.getPars(), parObjs);
		return this.iExec(cp);
	}

	public Type getType() {
		return this.type;
	}

	/**
	 * Blocks keep no variables: they are held by the scopes at runtime.
	 */
	public VarEnv gVarManager() {
		return null;
	}

	@Override
	public String toString() {
		return "Block(" + this.calls.size() + ")";
	}


	private void iBind(final CurProc cp, final I_List<FunctionPar> pars, final I_Object[] values) {
		final int count = pars == null ? 0 : pars.size();
		if(values.length > count) throw new ExecError(cp, "Wrong Parameter-Count", "Got " + values.length + ", want " + count);

		for(int i = 1; i <= count; i++) {
			final FunctionPar fp = pars.get(i);
			I_Object value = null;
			if(i <= values.length)
				value = Lib_Convert.getValue(cp, values[i - 1]);
			else if(fp.gDefault() != null) {
				value = fp.gDefault().initNew(cp);
			}
			else
				throw new ExecError(cp, "Missing Parameter", fp.gName());

			if(value == Nil.NIL && !fp.gNilable()) throw new ExecError(cp, "Assign Nil to a not nillable variable", fp.gName() + "=" + Nil.NIL);
			if(fp.gType() != null && value != Nil.NIL && !Arrays.asList(value.getTypes()).contains(fp.gType()))
				throw new ExecError(cp, "Wrong Parameter-Type", "Got " + value.getTypeName() + "(" + value.toDebug(cp) + "), expected: " + fp.gType());

			if(fp.gFix())
				cp.vce.cons.setLocal(new Const(fp.gName()), value);
			else
				cp.vce.vars.setLocal(new Var(fp.gName()), value);
		}
	}

	/**
	 * A statement whose value is a return, break or continue ends the block.
	 */
	private I_Object iExec(final CurProc cp) {
		I_Object res = Nil.NIL;
		for(final Call c : this.calls) {
			res = c.exec(cp, null);
			if(res instanceof Return) throw new ReturnException((Return)res);
		}
		return Lib_Convert.getValue(cp, res);
	}

}
