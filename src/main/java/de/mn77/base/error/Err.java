/*
 * Collects static helpers that raise the library's error types: message factories, guards that
 * throw Err_Runtime when a check fails, wrappers that turn JDK exceptions into library ones, and a
 * reporter that prints through MOut and can end the process. The factories throw themselves yet
 * declare a return type, so a caller can write throw Err.invalid(...) and the compiler treats that
 * branch as ending.
 */
package de.mn77.base.error;

import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MFile;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;

public class Err {

	public static Err_Runtime accessProtected(final Object... details)     { throw new Err_Runtime("Access is prohibited!",               details); }
	public static Err_Runtime forbidden      (final Object... details)     { throw new Err_Runtime("Execution is forbidden!",             details); }
	public static Err_Runtime impossible     (final Object... details)     { throw new Err_Runtime("This error can not occur. It's impossible!",   details); }
	public static Err_Runtime invalid        (final Object... details)     { throw new Err_Runtime("Invalid condition!",              details); }
	public static Err_Runtime todo           (final Object... details)     { throw new Err_Runtime("ToDo!",                               details); }
	public static Err_Runtime direct         (final String message, final Object... details)   { throw new Err_Runtime(message, details); }
	public static Err_Runtime newRuntime    (final String info, final Object... details) { throw new Err_Runtime(info, details); }

	public static Err_Exception newException(final String info, final Object... details) throws Err_Exception { throw new Err_Exception(info, details); }
	public static Err_FileSys newFileSys  (final String info, final Object... details) throws Err_FileSys { throw new Err_FileSys(info, details); }

	public static Err_FileSys fsAccess     (final Object... details) throws Err_FileSys { throw new Err_FileSys("File/Directory-Access-Error", details); }
	public static Err_FileSys fsFailed     (final Object... details) throws Err_FileSys { throw new Err_FileSys("Action failed!", details); }

	public static void fsIfMissing(Object fileRef) throws Err_FileSys {
		if(fileRef instanceof String) fileRef = new File((String)fileRef);
		if(fileRef instanceof I_File) fileRef = ((I_File)fileRef).getFile();
		if(fileRef instanceof File) {
			if(!((File)fileRef).exists()) throw new Err_FileSys("File/Directory doesn't exist!", fileRef);
		}
		else Err.todo();
	}

	public static void fsIfExist(final Object fileRef) throws Err_FileSys {
		if(fileRef instanceof File) {
			if(new MFile((File)fileRef).exists()) throw new Err_FileSys("File/Directory still exists!", fileRef);
		}
		else
		if(fileRef instanceof String) {
			if(new MFile((String)fileRef).exists()) throw new Err_FileSys("File/Directory still exists!", fileRef);
		}
		else Err.todo();
	}

	public static void ifEmpty(final String... oa) {
		// Wrapping the array as a single argument null-checks only the array itself, not its
		// elements.
		ifNull(new Object[]{oa});
		// The message uses a 1-based index, so an empty second string gives "String 2 is empty!".
		for(int i=0; i<oa.length; i++) if(oa[i].length()==0) throw new Err_Runtime("String "+(i+1)+" is empty!");
	}

	public static void ifEqual(final Object a, final Object b) {
		if(a.equals(b)) throw new Err_Runtime("Objects are equal: "+a);
	}

	public static void ifNot(final Object value, final Object expected) {
		// Both values are null-checked first so equals is never called on null; a null expected
		// value reports "Object 2 is null!".
		ifNull(value, expected);
		if(!value.equals(expected)) throw new Err_Runtime("Value is not as expected: "+value+" != "+expected);
	}

	public static void ifNull(final Object... oa) {
		for(int i=0; i<oa.length; i++) if(oa[i]==null) throw new Err_Runtime("Object "+(i+1)+" is null!");
	}

	public static void ifOutOfBounds(final double min, final double max, final double... werte) {
		// Bounds are inclusive: with min 0 and max 10, both 0 and 10 pass but 10.5 throws. With no
		// values nothing is checked.
		for(final double d : werte) if(d>max || d<min) throw new Err_Runtime("Out of bounds", "Value: "+d, "Min: "+min, "Max: "+max);
	}

	public static void ifToBig(final double max, final double value) {
		if(value>max) throw new Err_Runtime("Value is to big", "Value: "+value, "Max: "+max);
	}

	public static void ifToSmall(final double min, final double value) {
		if(value<min) throw new Err_Runtime("Value is to small", "Value: "+value, "Min: "+min);
	}

	public static RuntimeException show(final Throwable t, final boolean exit) {
		return Err.show(t, exit, null);
	}

	public static RuntimeException show(final Throwable t, final boolean exit, final String text) {
		// Prints through MOut.error in both branches; with exit the JVM stops with status 1,
		// otherwise null is returned.
		if(exit) {
			MOut.error(t, text);
			System.exit(1);
		}
		else MOut.error(t, text);
		return null;
	}

	/**
	 * The overload is picked by the argument's static type: IOException gives Err_FileSys,
	 * SQLException gives Err_DataBase, RuntimeException gives Err_Runtime and any other Exception
	 * gives Err_Exception. These return rather than throw, so callers write throw Err.wrap(...).
	 */
	public static Err_Exception  wrap(final Exception   e, final Object... details) { Err.ifNull(e); return new Err_Exception (e, details); }
	public static Err_Runtime    wrap(final RuntimeException e, final Object... details) { Err.ifNull(e); return new Err_Runtime    (e, details); }
	public static Err_FileSys    wrap(final IOException      e, final Object... details) { Err.ifNull(e); return new Err_FileSys    (e, details); }
	public static Err_DataBase wrap(final SQLException      e, final Object... details) { Err.ifNull(e); return new Err_DataBase(e, details); }
}
