/*
 * Verifies that a caught return signal carries the plain RETURN level, raising an ExecError that
 * names the level otherwise.
 */
package org.dortedor.tools;

import org.dortedor.error.ExecError;
import org.dortedor.error.ReturnException;
import org.dortedor.object.pseudo.Return;
import org.dortedor.struct.runtime.CurProc;

public class Lib_Exec {

	public static void checkIsReturn(final CurProc cp, final ReturnException e) {
		final Return temp = e.get();
		if(temp.getLevel() != Return.LEVEL.RETURN) throw new ExecError(cp, "Wrong Return-Type", "Got " + temp.getLevel());
	}

}
