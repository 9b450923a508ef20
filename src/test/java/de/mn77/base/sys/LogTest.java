/*
 * Runs Log.main as a separate program and checks the text log it leaves in the temp folder.
 */
package de.mn77.base.sys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LogTest {

	/** Runs the command Log.main in its own JVM, as a user would. */
	@Test
	void mainWritesTestlog() throws Exception {
		// Rounded down to a whole second, so a log whose modification time has only second
		// precision still counts as written during this run.
		final long start = System.currentTimeMillis() / 1000 * 1000;
		final Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), Log.class.getName()).inheritIO().start();
		assertEquals(0, p.waitFor());

		final File[] logs = new File(System.getProperty("java.io.tmpdir")).listFiles((d, n) -> n.matches("testlog_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.txt"));
		File log = null;
		// Keeps the newest matching log from this run, so older testlog files in the temp folder
		// are ignored.
		for(final File f : logs)
			if(f.lastModified() >= start && (log == null || f.lastModified() > log.lastModified())) log = f;
		final String text = Files.readString(log.toPath());
		log.delete();
		final String stamp = "\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d\n";
		// Expects exactly two lines, "Hallo" and "Ok", each preceded by its own timestamp line.
		assertTrue(text.matches(stamp + "Hallo\n" + stamp + "Ok\n"), text);
	}
}
