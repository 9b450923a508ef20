/*
 * Builds an App from script text. parseFile reads a file and uses its name, while
 * parseText(String) uses "<text>" as the name. Both create the App in one private method that
 * fills it through Parser_Script.
 */
package org.dortedor.parser;

import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.Lib_TextFile;

import org.dortedor.struct.App;

/**
 * Creates the App of a script.
 */
public class Parser_App {

	public App parseFile(final I_File file) throws Err_FileSys {
		final String text = Lib_TextFile.read(file.getFile(), true);
		return this.parseText(file.getName(), text);
	}

	/**
	 * @param source The script itself
	 */
	public App parseText(final String source) {
		return this.parseText("<text>", source);
	}

	private App parseText(final String filename, final String text) {
		final App app = new App();
		Parser_Script.parse(app, filename, text);
		return app;
	}

}
