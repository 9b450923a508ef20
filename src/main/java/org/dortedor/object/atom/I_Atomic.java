package org.dortedor.object.atom;

import org.dortedor.object.I_Object;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.ATOMIC;

/**
 * A single value: Bool, Char, a number or Str.
 */
public interface I_Atomic extends I_Object {

	public I_Atomic convertTo(CurProc cp, ATOMIC to);

	/**
	 * @return The Java value
	 */
	public Object gValue();

}
