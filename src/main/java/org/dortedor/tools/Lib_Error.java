/*
 * Guard helpers that stop script execution with an ExecError when an int lies outside given
 * bounds, plus one that refuses a function outright.
 */
package org.dortedor.tools;

import de.mn77.base.error.Err;

import org.dortedor.error.ExecError;
import org.dortedor.struct.runtime.CurProc;

public class Lib_Error {

	/**
	 * Both bounds are inclusive: with min 1 and max 10, values 1 and 10 pass while 0 and 11 fail;
	 * the low check runs first.
	 */
	public static void ifNotBetween(final CurProc cp, final int min, final int max, final int value) {
		Lib_Error.ifTooLow(cp, min, value);
		Lib_Error.ifTooHigh(cp, max, value);
		if(min > max) Err.forbidden(min, max, value);
	}

	public static void ifTooHigh(final CurProc cp, final int max, final int value) {
		if(value > max) throw new ExecError(cp, "Value too big", "Got: " + value + "  Maximum is: " + max);
	}

	public static void ifTooLow(final CurProc cp, final int min, final int value) {
		if(value < min) throw new ExecError(cp, "Value too small", "Got: " + value + "  Minimum is: " + min);
	}

	/**
	 * Declared to return an ExecError but always throws it, so callers may write it after throw.
	 */
	public static ExecError notAllowed(final CurProc cp) {
		throw new ExecError(cp, "Not allowed!", "You can't run this function!");
	}

}
