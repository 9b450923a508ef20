/*
 * Collects every byte written into a list. Once close() opens the gate, getString decodes the
 * bytes as UTF-8, so a reader calling getString blocks until the writer closes the stream.
 */
package de.mn77.base.stream;

import de.mn77.base.error.Err;
import de.mn77.base.thread.ThreadGate;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

public class StreamToUTF8 extends OutputStream {

	private final ThreadGate      gate   = new ThreadGate(false);
	private final ArrayList<Byte> buffer = new ArrayList<>();


	public Writer getWriter() {
		return new OutputStreamWriter(this);
	}

	@Override
	public void write(final int c) throws IOException {
		buffer.add((byte)c);
	}

	@Override
	public void close() throws IOException {
		super.close();
		gate.open();
	}

	public String getString() {
		// An interrupt while waiting ends the process through Err.show with exit.
		try { gate.traffic(); } catch(final InterruptedException e1) { Err.show(e1, true); }
		try {
			final byte[] ba = new byte[buffer.size()];
			for(int i=0; i<buffer.size(); i++) ba[i] = buffer.get(i);
			return new String(ba, "UTF-8");
		}
		catch(final UnsupportedEncodingException e2) {
			throw Err.show(e2, true);
		}
	}
}
