package de.mn77.base.sys.file;

import de.mn77.base.data.type.Lib_Compare;

import java.io.File;

public abstract class A_FileSys_Item implements I_FileSys_Item {

	protected File file;


	@Override
	public boolean equals( final Object to ) {
		if( to instanceof I_FileSys_Item ) return this.isEqual( (I_FileSys_Item)to );
		return false;
	}

	@Override
	public boolean isEqual( final I_FileSys_Item to ) {
		return to.getPathAbsolute().equals( this.getPathAbsolute() );
	}

	@Override
	public boolean isHidden() {
		return this.file.isHidden();
	}

	@Override
	public String getPathAbsolute() {
		return this.file.getAbsolutePath();
	}

	@Override
	public boolean exists() {
		return this.file.exists();
	}

	@Override
	public File getFile() {
		return this.file;
	}

	@Override
	public boolean isGreater( final I_FileSys_Item than ) {
		if( this.compareTo( than ) == +1 ) return true;
		return false;
	}

	@Override
	public int compareTo( final I_FileSys_Item other ) {
		final String path1 = this.getPathAbsolute();
		final String path2 = other.getPathAbsolute();
		if( Lib_Compare.isEqual( path1, path2 ) ) return 0;
		if( Lib_Compare.isGreater( path1, path2 ) ) return +1;
		return -1;
	}

	// ### Standard of objects ###
	@Override
	public String toString() {
		return this.file.toString();
	}

}
