/*
 * Runs a shell command on Linux through "sh -c", built from a command, an optional parameter
 * string and an optional start directory. The static start overloads fill a SysCmd_Data and hand
 * it to the instance start. That method builds the command line, launches the process, connects
 * its streams and, if asked, waits. The exit code is written back into the data's result box, so a
 * caller holding the data can read it afterwards.
 */
package de.mn77.base.sys.cmd;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Exception;
import de.mn77.base.stream.Lib_Stream;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.I_Directory;

import java.io.IOException;
import java.io.OutputStream;

public class SysCmd {

	public static void start( final String cmd ) throws Exception {
		SysCmd.start( cmd, "", false );
	}

	public static void start( final String cmd, final boolean wait ) throws Exception {
		SysCmd.start( cmd, "", wait );
	}

	public static void start( final String cmd, final String param ) throws Exception {
		SysCmd.start( null, cmd, param, false );
	}

	public static void start( final String cmd, final String param, final boolean wait ) throws Exception {
		SysCmd.start( null, cmd, param, wait );
	}

	public static void start( final I_Directory startDir, final String cmd, final String param, final boolean wait ) throws Exception {
		final SysCmd_Data data = new SysCmd_Data();
		data.startDir.set( startDir );
		data.command.set( cmd );
		data.parameter.set( param );
		data.wait.set( wait );
		new SysCmd().start( data );
	}


	// #############################################################################


	public void start( final SysCmd_Data data ) throws Err_Exception {
		Err.ifNull( data, data.command.get() );

		String cmd = data.command.get();
		// The parameter is appended only when it is non-null and non-empty; command "ls" with
		// parameter "-l" gives "ls -l".
		if( data.parameter.get() != null && data.parameter.get().length() > 0 ) cmd += " " + data.parameter.get();
		// A start directory becomes a quoted "cd" prefix, so directory /tmp and "ls -l" give "cd
		// '/tmp';ls -l".
		if( data.startDir.get() != null ) cmd = "cd " + SysCmd.shellQuote( data.startDir.get().toString() ) + ";" + cmd;

		try {
			if( !Sys.isLinux() )
				Err.todo();

			// The whole line goes to sh as one argument, so the shell interprets pipes, ";" and
			// quoting in it.
			final Process p = Runtime.getRuntime().exec( new String[] { "sh", "-c", cmd } );
			// Output that no stream takes is read and dropped, so a full pipe never stops the command.
			if( data.streamOutput.get() != null )
				Lib_Stream.connect( p.getInputStream(), data.streamOutput.get(), true, true );
			else
				Lib_Stream.connect( p.getInputStream(), OutputStream.nullOutputStream(), true, true );
			if( data.streamError.get() != null )
				Lib_Stream.connect( p.getErrorStream(), data.streamError.get(), true, true );
			else
				Lib_Stream.connect( p.getErrorStream(), OutputStream.nullOutputStream(), true, true );
			// Without an input stream nothing is written to the process's standard input.
			if( data.streamInput.get() != null )
				Lib_Stream.connect( data.streamInput.get(), p.getOutputStream(), true, true );

			// A null or false wait returns right after launch with result left unset, so the exit
			// check below does not fire.
			if( data.wait.get() != null && data.wait.get() ) {
				try {
					data.result.set( p.waitFor() );
				}
				catch( final InterruptedException e1 ) {
					// Integer.MIN_VALUE marks a run without an exit code, and the interrupt flag
					// is set again so callers still see the interrupt.
					data.result.set( Integer.MIN_VALUE );
					Thread.currentThread().interrupt();
					throw Err.wrap( e1, "External Process was not clean executed!", data );
				}
			}
		}
		catch( final IOException e ) {
			data.result.set( Integer.MIN_VALUE );
			throw Err.wrap( e, "External Process was not clean executed!", data );
		}
		// Any nonzero exit code, such as 1 from a failing command, ends in a runtime error even
		// though the process was started.
		if( data.result.get() != null && data.result.get() != 0 )
			throw Err.newRuntime( "Command could not be started!", data );
	}

	/**
	 * Wraps the text in single quotes and turns each embedded quote into '\'' (close, escaped
	 * quote, reopen), so it's becomes 'it'\''s'.
	 */
	private static String shellQuote( final String s ) {
		return "'" + s.replace( "'", "'\\''" ) + "'";
	}

}
