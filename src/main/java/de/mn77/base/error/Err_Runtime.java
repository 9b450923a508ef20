package de.mn77.base.error;

/**
 * Unchecked error of the library. The details are shown after the message by MOut.error.
 */
public class Err_Runtime extends RuntimeException {

	private final Object[] details;


	public Err_Runtime(final String message, final Object... details) {
		super(message);
		this.details = details;
	}

	public Err_Runtime(final Throwable cause, final Object... details) {
		super(cause.getMessage(), cause);
		this.details = details;
	}

	public Object[] getDetails() {
		return this.details;
	}
}
