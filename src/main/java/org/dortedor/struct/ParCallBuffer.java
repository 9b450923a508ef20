/*
 * Wraps one parameter Call, runs it with a given "it" and unwraps the result through
 * Lib_Convert.getValue; describe and debug text go to the call.
 */
package org.dortedor.struct;

import org.dortedor.object.I_Object;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;

/**
 * A parameter call whose value is computed on init.
 */
public class ParCallBuffer {

	private final Call	call;


	public ParCallBuffer(final Call call) {
		this.call = call;
	}

	public I_Object init(final CurProc cp, final I_Object it) {
		// Each init runs the call anew; nothing is cached here.
		return Lib_Convert.getValue(cp, this.call.exec(cp, it));
	}

	public void describe(final CurProc cp, final int left) {
		this.call.describe(cp, left);
	}

	public String toDebug(final CurProc cp) {
		return this.call.toDebug(cp);
	}

	@Override
	public String toString() {
		return this.call.toString();
	}

}
