/*
 * Scripts use File, Dir, the f"" file literal and backquoted shell commands, mostly on a temp
 * folder that "§" stands for in the script text.
 */
package org.dortedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.dortedor.parser.Parser_Call;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Files, folders and shell commands.
 */
class FilesTest {

	@Test
	void filesAndFolders(@TempDir final Path dir) throws Throwable {
		final String script = "f = File(\"§/a.txt\")\nf.create\nf.exist.print\nf.name.print\nf.suffix.print\nf.size.print\nf.parent.isDir.print\n"
			+ "g = f.rename(\"b.txt\")\ng.name.print\nf\"§/b.txt\".exist.print\nf\"§/*\".len.print\nDir(\"§/x\").makeDir(\"sub\")\nDir(\"§\").dirs.len.print";
		assertEquals("true\na.txt\ntxt\n0\ntrue\nb.txt\ntrue\n1\n1\n", Scripts.run(script.replace("§", dir.toString())));
		// Deleting is refused with File-Delete-Forbidden even for the existing b.txt.
		assertTrue(Scripts.fail("File(\"" + dir + "/b.txt\").delete").getMessage().startsWith("File-Delete-Forbidden"));
	}

	@Test
	void readText(@TempDir final Path dir) throws Throwable {
		Files.writeString(dir.resolve("r.txt"), "Grüße\nzwei\n");
		// read keeps the final newline, so print adds an empty line, while readLines gives no
		// empty last entry.
		assertEquals("Grüße\nzwei\n\n[Grüße,zwei]\n", Scripts.run("f = File(\"" + dir + "/r.txt\")\nf.read.print\nf.readLines.print"));
	}

	@Test
	void folders(@TempDir final Path dir) throws Throwable {
		assertEquals(dir + "\n[" + dir + "]\n", Scripts.run("d = Dir(\"" + dir + "\")\nd.print\n[Dir(\"" + dir + "\")].print"));
		assertEquals(dir + "/a/b\n", Scripts.run("Dir(\"" + dir + "/a\").makeDir(\"b\").print"));
		assertTrue(dir.resolve("a/b").toFile().isDirectory());
		assertEquals(new File("/").list().length + "\n", Scripts.run("f\"/*\".len.print"));
	}

	@Test
	void folderRename(@TempDir final Path dir) throws Throwable {
		Files.createDirectory(dir.resolve("old"));
		// rename gives a new Dir for the new path; the old Dir object keeps its path, which no
		// longer exists.
		assertEquals(dir + "/new\ntrue\nfalse\ntrue\n", Scripts.run("d = Dir(\"" + dir + "/old\")\nn = d.rename(\"new\")\nn.print\nn.exist.print\nd.exist.print\nn.isDir.print"));
		// A new name with a slash is refused, and so is renaming old, which was moved away above.
		assertTrue(Scripts.fail("Dir(\"" + dir + "/new\").rename(\"a/b\")").getMessage().startsWith("Dir-Rename failed"));
		assertTrue(Scripts.fail("Dir(\"" + dir + "/old\").rename(\"b\")").getMessage().startsWith("Dir-Rename failed"));
	}

	@Test
	void relativePaths(@TempDir final Path dir) throws Exception {
		Files.writeString(dir.resolve("r.txt"), "");
		Files.createDirectory(dir.resolve("sub"));
		// Runs in a separate JVM whose working folder is dir, so the plain names are resolved
		// there.
		final Process p = Scripts.process("File(\"r.txt\").rename(\"r2.txt\")\nFile(\"r2.txt\").parent.print\nf\"sub/\".makeDir(\"new\")\nf\"r2.txt\".lines.len.print")
			.directory(dir.toFile()).redirectErrorStream(true).start();
		// The output comes straight from the child, so lines end in "\r\n"; the parent is compared
		// with toRealPath, and the empty r2.txt has 0 lines.
		assertEquals(dir.toRealPath() + "\r\n0\r\n", new String(p.getInputStream().readAllBytes()));
		assertTrue(dir.resolve("r2.txt").toFile().exists() && dir.resolve("sub/new").toFile().isDirectory());
	}

	@Test
	void command(@TempDir final Path dir) throws Throwable {
		assertEquals("hello\nStr\ntrue\nhi\n", Scripts.run("`echo hello`.print\nx = `echo hi`\nx.type.print\ny = \"hi\" == x\ny.print\nz = \"a\"\nz = `echo hi`\nz.print"));
		final File err = dir.resolve("err").toFile();
		// The command writes 200000 bytes to its error stream before "ok"; the child's error
		// stream goes to a file, so the test can count what came through.
		final Process p = Scripts.process("`sh -c \"head -c 200000 /dev/zero >&2; echo ok\"`.print").redirectError(err).start();
		// The wait is capped at thirty seconds, so the test fails instead of waiting on without
		// end.
		assertTrue(p.waitFor(30, TimeUnit.SECONDS));
		assertEquals("ok\r\n", new String(p.getInputStream().readAllBytes()));
		// Every byte the command wrote to its error stream must reach the child's error stream.
		assertEquals(200000, err.length());
	}

	@Test
	void openHandsPathToOpener(@TempDir final Path dir) throws Exception {
		final File log = dir.resolve("opened.log").toFile();
		final ProcessBuilder pb = Scripts.process(Scripts.file("File(\"" + dir + "/b.txt\").open").getPath()).inheritIO();
		// The stubs folder is searched before the normal PATH, and XDG_OPEN_LOG names the log that
		// must afterwards hold exactly the opened path.
		pb.environment().put("PATH", new File("stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		pb.environment().put("XDG_OPEN_LOG", log.getPath());
		assertEquals(0, pb.start().waitFor());
		assertEquals(dir + "/b.txt\n", Files.readString(log.toPath()));
	}

	@Test
	void refused(@TempDir final Path dir) throws Throwable {
		Files.writeString(dir.resolve("a.txt"), "");
		// Each call fails with its own message, checked by the start of the text.
		assertTrue(Scripts.fail("Dir(\"" + dir + "/a\").makeDir(\"x/y\")").getMessage().startsWith("Can't create Directory"));
		assertTrue(Scripts.fail("File(\"" + dir + "/a.txt\").rename(\"x/y\")").getMessage().startsWith("File-Rename failed"));
		assertTrue(Scripts.fail("File(\"" + dir + "/a.txt\").create").getMessage().startsWith("Can't create File"));
		assertTrue(Scripts.fail("File(\"" + dir + "/none.txt\").read").getMessage().startsWith("File-Access-Error"));
		assertTrue(Scripts.fail("Dir(\"" + dir + "/none\").list").getMessage().startsWith("Can't read Directory"));
	}

	@Test
	void strictObjects() throws Exception {
		// strictObjects replaces the static objectparser, so the old value is saved here and put
		// back in finally for the other tests.
		final Field field = Parser_Call.class.getDeclaredField("objectparser");
		field.setAccessible(true);
		final Object all = field.get(null);
		try {
			Parser_Call.strictObjects();
			// In strict mode the f"" literal is not known, so exist on it gives Unknown Function.
			assertTrue(Scripts.fail("f\"/tmp\".exist").getMessage().startsWith("Unknown Function"));
		}
		finally {
			field.set(null, all);
		}
	}

}
