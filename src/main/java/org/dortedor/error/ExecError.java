package org.dortedor.error;

import org.dortedor.struct.runtime.CurProc;

public class ExecError extends ErrorBaseDebug {

	private static final long serialVersionUID = 1L;


	public ExecError(final CurProc cp, final String message, final String detail) {
		super(message, detail, ExecError.where(cp));
	}

	/**
	 * The root process of an instance has no call, so it has no place either.
	 */
	static DebugInfo where(final CurProc cp) {
		return cp == null || cp.call == null ? null : cp.getDebugInfo();
	}

}
