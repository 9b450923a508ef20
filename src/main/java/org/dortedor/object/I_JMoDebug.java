/*
 * Gives objects a debug text that may depend on the current procedure.
 */
package org.dortedor.object;

import org.dortedor.struct.runtime.CurProc;

public interface I_JMoDebug {

	public String toDebug( final CurProc cp );

	@Override
	public String toString();

}
