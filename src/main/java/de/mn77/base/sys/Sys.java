/*
 * Static queries on the running system from Java properties and java.io.File.
 */
package de.mn77.base.sys;

import java.io.File;

public class Sys {

	public static boolean isLinux() {
		return System.getProperty("os.name").toLowerCase().contains("linux");
	}

	public static String getSeperatorDir() {
		return File.separator;
	}
}
