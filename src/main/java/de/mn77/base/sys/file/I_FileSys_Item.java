/*
 * Common contract for files and directories, comparable with each other, with queries for name,
 * path and parent directory and two changing operations, rename and delete, that throw Err_FileSys
 * on failure.
 */
package de.mn77.base.sys.file;

import de.mn77.base.data.I_Comparable;
import de.mn77.base.error.Err_FileSys;

import java.io.File;

/**
 * A file or directory.
 */
public interface I_FileSys_Item extends I_Comparable<I_FileSys_Item> {

	public boolean exists();
	public File getFile();
	public String getDirectoryName();
	public String getPathAbsolute();
	/**
	 * Not implemented in A_FileSys_Item, so each concrete subclass supplies it, along with
	 * isDirectory.
	 */
	public String getNameWithoutSuffix();
	public String getName();
	public I_Directory getDirectory();
	public boolean isDirectory();
	public boolean isHidden();
	public void rename( String newName ) throws Err_FileSys;
	public void delete() throws Err_FileSys;

	@Override
	public boolean isEqual( I_FileSys_Item to );

}
