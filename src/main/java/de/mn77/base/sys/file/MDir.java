/*
 * Directory view of a java.io.File: fileFlex only builds a path, while dirFlex creates missing
 * directories first and may throw Err_FileSys.
 */
package de.mn77.base.sys.file;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;

import java.io.File;

public class MDir extends A_FileSys_Item implements I_Directory {

	public MDir( final File dir ) {
		Err.ifNull( dir );
		this.file = dir;
	}

	@Override
	public I_File fileFlex( final String name, final String suffix ) {
		// Name "a" and suffix "txt" give "a.txt"; nothing is created on disk.
		return new MFile( new File( this.file, name + "." + suffix ) );
	}

	@Override
	public I_Directory dirFlex( final String name ) throws Err_FileSys {
		final File dir = new File( this.file, name );
		// The directory is created before it is wrapped, so the returned directory exists.
		Lib_FileSys.createPathStructure( dir.getPath() );
		return new MDir( dir );
	}

	/**
	 * A directory has no suffix, so this is its name.
	 */
	@Override
	public String getNameWithoutSuffix() {
		return this.getName();
	}

	@Override
	public boolean isDirectory() {
		return true;
	}

}
