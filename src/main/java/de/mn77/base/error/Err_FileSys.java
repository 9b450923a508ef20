package de.mn77.base.error;

/**
 * A file or directory could not be read, written or found.
 */
public class Err_FileSys extends Err_Exception {

	public Err_FileSys(final String message, final Object... details) {
		super(message, details);
	}

	public Err_FileSys(final Throwable cause, final Object... details) {
		super(cause, details);
	}
}
