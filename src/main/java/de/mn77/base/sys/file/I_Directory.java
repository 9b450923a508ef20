package de.mn77.base.sys.file;

import de.mn77.base.error.Err_FileSys;

/**
 * A directory.
 */
public interface I_Directory extends I_FileSys_Item {

	/**
	 * @return the file "name.suffix" in this directory, whether it exists or not
	 */
	public I_File fileFlex( String name, String suffix );

	/**
	 * @return the sub directory, created if missing
	 */
	public I_Directory dirFlex( String name ) throws Err_FileSys;

}
