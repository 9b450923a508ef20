package org.dortedor.object;

import org.dortedor.struct.MethodList;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;

/**
 * An object whose functions are defined by the script. Their parameters are computed in the
 * caller's scope, before the function runs.
 */
public abstract class A_AutoObject extends A_Object {

	public abstract Result_Obj callMethod(CurProc cp);

	/**
	 * Adds all functions of this object, for the hints.
	 */
	public abstract void getMethods(MethodList ml);

	@Override
	protected Result_Obj call2(final CurProc cp) {
		cp.parsFlex(this, 0, Integer.MAX_VALUE, true);
		return this.callMethod(cp);
	}

}
