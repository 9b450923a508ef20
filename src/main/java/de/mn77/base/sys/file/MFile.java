/*
 * File view of a java.io.File or a path, reporting itself as not a directory.
 */
package de.mn77.base.sys.file;

import de.mn77.base.error.Err;

import java.io.File;

public class MFile extends A_FileSys_Item implements I_File {

	public MFile( final String path ) {
		this( new File( path ) );
	}

	public MFile( final File file ) {
		Err.ifNull( file );
		this.file = file;
	}

	@Override
	public String getNameWithoutSuffix() {
		final String name = this.getName();
		final int dot = name.lastIndexOf( '.' );
		// dot > 0 keeps a name like ".profile" whole; "notes.txt" gives "notes".
		return dot > 0 ? name.substring( 0, dot ) : name;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}

}
