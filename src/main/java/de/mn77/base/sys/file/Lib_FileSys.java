package de.mn77.base.sys.file;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Exception;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.cmd.SysCmd_Data;

import java.io.File;

public class Lib_FileSys {

	/**
	 * Creates the directory and all missing parents.
	 */
	public static void createPathStructure( final String path ) throws Err_FileSys {
		final File dir = new File( path );
		if( !dir.isDirectory() && !dir.mkdirs() ) throw Err.fsFailed( "Can't create directory", path );
	}

	/**
	 * @return the text after the last dot of the name, "" if there is none ("a.tar.gz" gives "gz",
	 *         ".bashrc" gives "")
	 */
	public static String getSuffix( final File file ) {
		final String name = file.getName();
		final int dot = name.lastIndexOf( '.' );
		return dot > 0 ? name.substring( dot + 1 ) : "";
	}

	/**
	 * Opens the file with the desktop's opener (xdg-open) and waits until that returns.
	 */
	public static void start( final File file ) throws Err_FileSys {
		final SysCmd_Data data = new SysCmd_Data();
		data.command.set( "xdg-open" );
		data.parameter.set( "'" + file.getAbsolutePath().replace( "'", "'\\''" ) + "'" );
		data.wait.set( true );
		try {
			new SysCmd().start( data );
		}
		catch( final Err_Exception | Err_Runtime e ) {
			throw new Err_FileSys( e, file );
		}
	}
}
