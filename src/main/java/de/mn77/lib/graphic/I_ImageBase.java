/*
 * Abstracts an image held as a native object of type TA, covering its size, original color depth,
 * copying, disposal and saving to a path or directory in a chosen format.
 */
package de.mn77.lib.graphic;

import de.mn77.base.data.I_Copyable;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;

public interface I_ImageBase<TA> extends I_Copyable<I_ImageBase<TA>> {
	
	void save(String path, IMAGE_FORMAT format) throws Err_FileSys;
	
	void saveJPEG(String path, int quality) throws Err_FileSys;
	
	/**
	 * Unlike the path-based overloads, this one returns an I_File for the saved image.
	 */
	I_File save(I_Directory dir, String name, IMAGE_FORMAT format) throws Err_FileSys;
	
	void dispose();
	
	TA getImage();
	
	int getHeight();
	
	int getWidth();
	
	/**
	 * @return the color depth in bits of the original image
	 */
	int getColorBitsOriginal();
}
