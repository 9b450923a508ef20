/*
 * Writes timestamped entries to a text file through an optional process-wide instance.
 * newSingleton creates that instance once and switches MOut to logging, and write then appends to
 * its file, so newSingleton must succeed before write is called.
 */
package de.mn77.base.sys;

import de.mn77.base.data.form.FormDateTime;
import de.mn77.base.data.type.datetime.MDateTime;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Exception;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.I_Directory;
import de.mn77.base.sys.file.I_File;
import de.mn77.base.sys.file.MFileSys;

import java.io.IOException;
import java.io.RandomAccessFile;

public class Log {

	public static void main(final String[] args) {
		try {
			Log.newSingleton(MFileSys.temp(), "testlog", false);
			Log.write("Hallo");
			Log.write("Ok");
		}
		catch(final Err_Exception e) {
			Err.show(e, true);
		}
	}

	private static Log singletonMain = null;

	private I_File target = null;


	public Log(final I_Directory dir, final String filename) throws Err_Exception {
		// Text taken from the current date and time goes into the file name after the given name.
		this.target = dir.fileFlex(filename + "_" + FormDateTime.zuTextDS(new MDateTime()), "txt");
	}

	public static void newSingleton(final I_Directory dir, final String filename, final boolean productive) throws Err_Exception {
		// A second initialisation throws Err_Runtime from Err.invalid.
		if(Log.getActive()) throw Err.invalid("Log bereits initialisiert!");

		try {
			Log.singletonMain = new Log(dir, filename);
		}
		catch(final Err_Exception e) {
			// If the file cannot be created, the error is only shown and neither the singleton nor
			// MOut is changed.
			Err.show(e, false);
			return;
		}
		if(productive) MOut.debugNo();
		MOut.useLog();
	}

	public static void newSingleton(final I_Directory dir, final boolean productive) throws Err_Exception {
		Log.newSingleton(dir, "log", productive);
	}

	public static void newSingleton(final String appName, final boolean productive) throws Err_Exception {

		try {
			final I_Directory dir = MFileSys.dirAppData_Nitsche(appName).dirFlex("Logs");
			Log.newSingleton(dir, productive);
		}
		catch(final Err_FileSys f) {
			// A failure to get the application-data directory is shown and swallowed, so no log is
			// set up.
			Err.show(f, false);
			return;
		}
	}

	public static boolean getActive() {
		if(Log.singletonMain != null) return true;
		return false;
	}

	public static void write(final String text) {
		// Without a successful newSingleton, singletonMain is null and this call throws
		// NullPointerException.
		Log.singletonMain.iWrite(text);
	}

	private void iWrite(final String text) {
		RandomAccessFile raf = null;
		try {
			raf = new RandomAccessFile(this.target.getFile(), "rw");
			// Seeking to the current length makes every write append. Each entry is a timestamp
			// line followed by the text line, and writeBytes stores only the low byte of each
			// char.
			raf.seek(raf.length());
			raf.writeBytes(new MDateTime() + "\n" + text + "\n");
		}
		catch(final Exception e) {
			Err.show(e, false);
		}
		finally {
			// Closing in finally also runs after a failed write.
			if(raf != null)
				try { raf.close(); } catch(final IOException e) { Err.show(e, false); }
		}
	}
}
