package org.dortedor.object.pseudo;

import org.dortedor.error.ErrorBaseDebug;
import org.dortedor.object.A_Object_Simple;
import org.dortedor.object.I_Object;
import org.dortedor.struct.runtime.CurProc;

/**
 * The value of a "try" that failed. Its text is the error's message.
 */
public class Error extends A_Object_Simple {

	private final ErrorBaseDebug error;


	public Error(final ErrorBaseDebug error) {
		this.error = error;
	}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

	@Override
	public String toString() {
		return this.error.getMessage();
	}

}
