/*
 * Runs shell commands through SysCmd, one SysCmd_Data reused for all three, checking the exit
 * code, UTF-8 output, a failing exit and a large output that has no reader.
 */
package de.mn77.base.sys.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import de.mn77.base.error.Err_Exception;
import de.mn77.base.error.Err_Runtime;
import de.mn77.base.stream.StreamToUTF8;

import java.time.Duration;

import org.junit.jupiter.api.Test;

class SysCmdTest {

	@Test
	void exitCodeAndOutput() throws Err_Exception {
		final SysCmd_Data data = new SysCmd_Data();
		final StreamToUTF8 out = new StreamToUTF8();
		data.command.set("echo Grüße");
		data.wait.set(true);
		data.streamOutput.set(out);
		new SysCmd().start(data);
		assertEquals(0, data.result.get());
		assertEquals("Grüße\n", out.getString());

		data.command.set("exit 3");
		// Output is no longer captured from here on, so the last command's million bytes have no
		// stream to go to.
		data.streamOutput.set(null);
		// A non-zero exit throws, yet result still holds the exit code 3.
		assertThrows(Err_Runtime.class, () -> new SysCmd().start(data));
		assertEquals(3, data.result.get());

		data.command.set("head -c 1000000 /dev/zero");
		assertTimeoutPreemptively(Duration.ofSeconds(20), () -> new SysCmd().start(data));
		assertEquals(0, data.result.get());
	}
}
