package de.mn77.base.error;

/**
 * Checked error of the library. The details are shown after the message by MOut.error.
 */
public class Err_Exception extends Exception {

	private final Object[] details;


	public Err_Exception(final String message, final Object... details) {
		super(message);
		this.details = details;
	}

	public Err_Exception(final Throwable cause, final Object... details) {
		super(cause.getMessage(), cause);
		this.details = details;
	}

	public Object[] getDetails() {
		return this.details;
	}
}
