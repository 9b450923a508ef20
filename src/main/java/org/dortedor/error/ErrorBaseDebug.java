package org.dortedor.error;

/**
 * Base of the errors a script can raise: a message, a detail and the place in the source.
 */
public abstract class ErrorBaseDebug extends RuntimeException {

	private static final long	serialVersionUID	= 1L;
	private final String		detail;
	private final DebugInfo		debugInfo;


	public ErrorBaseDebug(final String message, final String detail, final DebugInfo debugInfo) {
		super(message);
		this.detail = detail;
		this.debugInfo = debugInfo;
	}

	/**
	 * For example: "Division by zero: 1/0 @ t.jmo:3"
	 */
	@Override
	public String getMessage() {
		final String d = this.detail == null || this.detail.length() == 0 ? "" : ": " + this.detail;
		final String w = this.debugInfo == null ? "" : " @ " + this.debugInfo;
		return super.getMessage() + d + w;
	}

}
