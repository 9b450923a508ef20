/*
 * Base for file and directory items that wraps a java.io.File and bases identity and order on the
 * absolute path string. equals, hashCode, isEqual and compareTo all use getPathAbsolute, so two
 * items for the same path are equal whatever their subclass. rename replaces the wrapped File, so
 * later calls see the new path.
 */
package de.mn77.base.sys.file;

import de.mn77.base.data.type.Lib_Compare;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;

import java.io.File;

public abstract class A_FileSys_Item implements I_FileSys_Item {

	/**
	 * Set by subclasses and replaced by rename after a successful move.
	 */
	protected File file;


	@Override
	public boolean equals( final Object to ) {
		if( to instanceof I_FileSys_Item ) return this.isEqual( (I_FileSys_Item)to );
		return false;
	}

	@Override
	public int hashCode() {
		return this.getPathAbsolute().hashCode();
	}

	@Override
	public boolean isEqual( final I_FileSys_Item to ) {
		// Paths are compared as text and not resolved, so "/x/../y" and "/y" count as different
		// items.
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
	public String getName() {
		return this.file.getName();
	}

	@Override
	public I_Directory getDirectory() {
		// The parent is taken from the absolute file, so a relative name like "a.txt" still yields
		// the working directory; at a root the parent File is null and is passed on as is.
		return new MDir( this.file.getAbsoluteFile().getParentFile() );
	}

	@Override
	public String getDirectoryName() {
		return this.getDirectory().getName();
	}

	/**
	 * Renames the item within its directory.
	 */
	@Override
	public void rename( final String newName ) throws Err_FileSys {
		final File target = new File( this.file.getAbsoluteFile().getParentFile(), newName );
		// On failure the wrapped File stays unchanged, since it is replaced only after renameTo
		// succeeds.
		if( !this.file.renameTo( target ) ) throw Err.fsFailed( "Rename", this.file, newName );
		this.file = target;
	}

	/**
	 * Only an empty directory can be deleted.
	 */
	@Override
	public void delete() throws Err_FileSys {
		if( !this.file.delete() ) throw Err.fsFailed( "Delete", this.file );
	}

	@Override
	public boolean isGreater( final I_FileSys_Item than ) {
		// True only when compareTo returns +1, that is, when this path sorts after the other.
		if( this.compareTo( than ) == +1 ) return true;
		return false;
	}

	@Override
	public int compareTo( final I_FileSys_Item other ) {
		final String path1 = this.getPathAbsolute();
		final String path2 = other.getPathAbsolute();
		// The path comparison is reduced to exactly -1, 0 or +1, which isGreater relies on.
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
