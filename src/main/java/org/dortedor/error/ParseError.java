/*
 * Parse error whose place is either given directly or derived from the current process through
 * ExecError.where, which yields none at the root.
 */
package org.dortedor.error;

import org.dortedor.struct.runtime.CurProc;

public class ParseError extends ErrorBaseDebug {

	private static final long serialVersionUID = 1L;


	public ParseError(final String message, final String detail, final DebugInfo debugInfo) {
		super(message, detail, debugInfo);
	}

	public ParseError(final CurProc cp, final String message, final String detail) {
		super(message, detail, ExecError.where(cp));
	}

}
