/*
 * Checks UTF-8 text files written, appended and read back through Lib_TextFile, and that MFile
 * objects for one path are equal.
 */
package de.mn77.base.sys.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.error.Err_FileSys;

import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Lib_TextFileTest {

	@Test
	void roundTripUtf8(@TempDir final Path dir) throws Err_FileSys {
		final File f = dir.resolve("t.txt").toFile();
		Lib_TextFile.set(f, "Grüße\nab", true);
		Lib_TextFile.add(new MFile(f), "\n€", true);
		// "Grüße\nab" followed by the appended "\n€" gives the whole text back unchanged.
		assertEquals("Grüße\nab\n€", Lib_TextFile.read(f, true));
		final I_List<String> lines = Lib_TextFile.readLines(f, true);
		assertEquals(3, lines.size());
		// readLines counts from 1, so get(1) is the first line and get(3) is the last of the
		// three.
		assertEquals("Grüße", lines.get(1));
		assertEquals("€", lines.get(3));
	}

	@Test
	void sameFileOnceInASet(@TempDir final Path dir) {
		final File f = dir.resolve("t.txt").toFile();
		// Two MFile objects for the same file count as one entry in a set, so equals and hashCode
		// go by the file.
		assertEquals(1, new HashSet<>(List.of(new MFile(f), new MFile(f))).size());
	}

	@Test
	void missingFile(@TempDir final Path dir) {
		assertThrows(Err_FileSys.class, () -> Lib_TextFile.read(dir.resolve("none.txt").toFile(), true));
	}
}
