package org.dortedor.object.pseudo;

import org.dortedor.object.A_Object_Simple;
import org.dortedor.object.I_Object;
import org.dortedor.object.Nil;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;

/**
 * "return", "break" or "continue", with an optional value. As the value of a statement it ends the
 * block.
 */
public class Return extends A_Object_Simple {

	public enum LEVEL {
		RETURN, BREAK, CONTINUE
	}


	private final LEVEL	level;
	private final Call	value;
	private I_Object	result	= Nil.NIL;


	public Return(final LEVEL level, final Call value) {
		this.level = level;
		this.value = value;
	}

	/**
	 * Computes the value.
	 */
	@Override
	public void init(final CurProc cp) {
		this.result = this.value == null ? Nil.NIL : Lib_Convert.getValue(cp, this.value.exec(cp, null));
	}

	public LEVEL getLevel() {
		return this.level;
	}

	/**
	 * What a loop gives, when this ends it: for a break its value, else this return, which the
	 * enclosing block passes on.
	 */
	public Result_Obj getLoopResult() {
		return new Result_Obj(this.level == LEVEL.BREAK ? this.result : this, true);
	}

	public I_Object getResult() {
		return this.result;
	}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

	@Override
	public String toString() {
		return this.level.name().toLowerCase() + (this.value == null ? "" : "(" + this.value + ")");
	}

}
