package de.mn77.base.sys;

import de.mn77.base.data.convert.ConvObject;
import de.mn77.base.data.convert.ConvSequ;
import de.mn77.base.error.Err_Exception;
import de.mn77.base.error.Err_Runtime;

import java.io.PrintStream;
import java.util.Arrays;

/**
 * Output of the program: text to System.out, errors to System.err; with useLog also to the Log.
 */
public class MOut {

	private static boolean debug      = true;
	private static boolean javaErrors = true;
	private static boolean log        = false;


	/**
	 * Writes the text and a line break.
	 */
	public static void text(final String s) {
		MOut.iOut(System.out, s, true);
	}

	/**
	 * Writes the text without a line break.
	 */
	public static void echo(final String s) {
		MOut.iOut(System.out, s, false);
	}

	/**
	 * Writes the objects in one line, joined by ", ", only while debug is on (default).
	 */
	public static void debug(final Object... oa) {
		if(MOut.debug) MOut.iOut(System.out, ConvSequ.toText(", ", Arrays.asList(oa)), true);
	}

	public static void debugNo() {
		MOut.debug = false;
	}

	/**
	 * Writes the objects on System.err and ends the process with exit code 1.
	 */
	public static void exit(final Object... oa) {
		MOut.iOut(System.err, ConvSequ.toText(", ", Arrays.asList(oa)), true);
		System.exit(1);
	}

	/**
	 * Writes the message of t and its details, then the text if not null. The Java stack trace
	 * follows only while Java errors are on (default).
	 */
	public static void error(final Throwable t, final String text) {
		final StringBuilder sb = new StringBuilder();
		sb.append(t.getMessage() == null ? t.getClass().getSimpleName() : t.getMessage());
		final Object[] details = t instanceof Err_Runtime ? ((Err_Runtime)t).getDetails() : t instanceof Err_Exception ? ((Err_Exception)t).getDetails() : new Object[0];
		for(final Object d : details)
			sb.append("\n  ").append(ConvObject.toTextOutput(d));
		if(text != null) sb.append('\n').append(text);
		MOut.iOut(System.err, sb.toString(), true);
		if(MOut.javaErrors) t.printStackTrace();
	}

	public static void setJavaErrors(final boolean show) {
		MOut.javaErrors = show;
	}

	/**
	 * From now on all output also goes to Log.write. Log must be set up before.
	 */
	public static void useLog() {
		MOut.log = true;
	}

	private static void iOut(final PrintStream ps, final String s, final boolean lineBreak) {
		ps.print(lineBreak ? s + "\n" : s);
		ps.flush();
		if(MOut.log) {
			// Off while writing, so an error of the log itself is not written to it again.
			MOut.log = false;
			Log.write(s);
			MOut.log = true;
		}
	}
}
