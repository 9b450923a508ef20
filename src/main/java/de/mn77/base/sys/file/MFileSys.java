package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

import java.io.File;

public class MFileSys {

	/**
	 * @return the temp directory of the system (java.io.tmpdir)
	 */
	public static I_Directory temp() {
		return new MDir( new File( System.getProperty( "java.io.tmpdir" ) ) );
	}

	/**
	 * @return the data directory of the app: ~/.nitsche/appName, created if missing
	 */
	public static I_Directory dirAppData_Nitsche( final String appName ) throws Err_FileSys {
		return new MDir( new File( System.getProperty( "user.home" ) ) ).dirFlex( ".nitsche" ).dirFlex( appName );
	}
}
