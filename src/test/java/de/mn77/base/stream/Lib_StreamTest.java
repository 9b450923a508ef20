/*
 * Checks that the gate returned by Lib_Stream.connect opens even when reading the source throws at
 * once.
 */
package de.mn77.base.stream;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import de.mn77.base.thread.ThreadGate;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class Lib_StreamTest {

	@Test
	void gateOpensWhenTheCopyFails() {
		final InputStream broken = new InputStream() {

			@Override
			public int read() throws IOException {
				throw new IOException("broken");
			}

		};
		final ThreadGate gate = Lib_Stream.connect(broken, new ByteArrayOutputStream(), true);
		// traffic waits until the gate opens, so a gate that stays shut fails the test after ten
		// seconds rather than hanging it.
		assertTimeoutPreemptively(Duration.ofSeconds(10), gate::traffic);
	}
}
