package org.dortedor.object.passthrough;

import org.dortedor.object.I_Object;

/**
 * A variable or a constant: a name for a value in the scope.
 */
public interface I_VarConst extends I_Object {

	public String getName();

}
