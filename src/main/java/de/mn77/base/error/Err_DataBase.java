/*
 * Checked error taking its message and cause from the given SQLException.
 */
package de.mn77.base.error;

import java.sql.SQLException;

/**
 * Wraps an SQLException.
 */
public class Err_DataBase extends Err_Exception {

	public Err_DataBase(final SQLException cause, final Object... details) {
		super(cause, details);
	}
}
