package org.dortedor;

import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.base.sys.MOut;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.dortedor.error.ErrorBaseDebug;

/**
 * Runs scripts through JMo as main does, and gives what they print.
 */
public class Scripts {

	static {
		MOut.debugNo();
		MOut.setJavaErrors(false);
	}

	/**
	 * Saves the script as t.jmo in a new folder and runs it with the args.
	 */
	public static String run(final String script, final String... args) throws Throwable {
		final String[] all = new String[args.length + 1];
		all[0] = Scripts.file(script).getPath();
		System.arraycopy(args, 0, all, 1, args.length);
		return Scripts.out(() -> new JMo().start(all));
	}

	/**
	 * @return The error the script ends with
	 */
	public static ErrorBaseDebug fail(final String script) {
		return assertThrows(ErrorBaseDebug.class, () -> Scripts.run(script));
	}

	public static File file(final String script) throws Exception {
		final Path path = Files.createTempDirectory("jmo").resolve("t.jmo");
		Files.writeString(path, script);
		return path.toFile();
	}

	/**
	 * Runs the task and gives what it prints, without the "\r" of the line ends.
	 */
	public static String out(final Task task) throws Throwable {
		final PrintStream old = System.out;
		final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			task.run();
		}
		finally {
			System.setOut(old);
		}
		return buffer.toString(StandardCharsets.UTF_8).replace("\r", "");
	}

	/**
	 * Starts JMo.main in a new JVM.
	 */
	public static ProcessBuilder process(final String... args) {
		final String[] cmd = {new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"), JMo.class.getName()};
		final String[] all = new String[cmd.length + args.length];
		System.arraycopy(cmd, 0, all, 0, cmd.length);
		System.arraycopy(args, 0, all, cmd.length, args.length);
		return new ProcessBuilder(all);
	}


	public interface Task {

		void run() throws Throwable;

	}

}
