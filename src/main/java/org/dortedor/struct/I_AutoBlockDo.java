package org.dortedor.struct;

import org.dortedor.object.I_Object;
import org.dortedor.struct.runtime.CurProc;

/**
 * An object that knows what to do with a block given to it without a function, like a List runs
 * "each".
 */
public interface I_AutoBlockDo {

	public I_Object autoBlockDo(CurProc cp);

}
