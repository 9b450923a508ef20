/*
 * Command-line entry point. With no arguments it prints a message and returns. Otherwise it parses
 * the first argument into an App and runs it with all the arguments, then prints the elapsed time.
 * Any Throwable is passed to Err.show.
 */
package org.dortedor;

import de.mn77.base.debug.Stopwatch;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MFile;
import de.mn77.base.version.VersionData_ABC;

import org.dortedor.parser.Parser_App;
import org.dortedor.struct.App;

public class JMo {

	public static final VersionData_ABC	VERSION					= new VersionData_ABC( 0, 8, 0 );
	public static final String					PACKAGE_DOMAIN_BASE	= "org.dortedor";


	public static void main( final String[] args ) {
		MOut.debugNo();
		MOut.setJavaErrors( false );
		if( args.length == 0 ) {
			MOut.text( "Nothing to do ... bye!" );
			return;
		}
		try {
			// The timing covers both parsing and execution.
			final Stopwatch uhr = new Stopwatch();
			final JMo jmo = new JMo();
			jmo.start( args );
			uhr.print();
		}
		catch( final Throwable t ) { Err.show( t, true ); }
	}

	public void start( final String[] args ) throws Throwable {
		final Parser_App parser = new Parser_App();

		// The first argument is either a file path or the source text itself
		final I_File datei = new MFile( args[0] );
		// An existing file path wins, so source text that happens to name an existing file is read
		// from that file.
		if( datei.exists() ) {
			final App app = parser.parseFile( datei );
			app.exec( args );
		}
		else {
			final String source = args[0];
			final App app = parser.parseText( source );
			// The full argument array is passed on, including the source argument itself.
			app.exec( args );
		}
	}
}
