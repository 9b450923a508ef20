/*
 * Reads a whole stream into a string, or copies an input stream to an output stream either on the
 * calling thread or on a new thread that signals completion through a ThreadGate.
 */
package de.mn77.base.stream;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.thread.ThreadGate;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Lib_Stream {

	public final static int CONNECT_BLOCKSIZE = 1024;

	public static String readASCII(final InputStream is) throws Err_FileSys {
		final StringBuffer sb = new StringBuffer();
		try {
			int readed = 0;
			while(readed>=0) {
				// Each byte becomes one char from 0 to 255 with no charset decoding, and the
				// stream is closed once read returns -1.
				readed = is.read();
				if(readed<0) is.close();
				else sb.append((char)readed);
			}
		}
		catch(final IOException e) { throw Err.wrap(e, "Stream-Read-Error"); }
		return sb.toString();
	}

	/**
	 * Achtung: in-Stream wird mit einem BufferedInputStream umhüllt.
	 * Bei parallel wird asynchron gearbeitet - daher ist der Rückgabe-Lock notwendig, sonst wird null geliefert.
	 */
	public static ThreadGate connect(final InputStream in, final OutputStream out, final boolean parallel) {
		return Lib_Stream.connect(in, out, parallel, true);
	}

	public static ThreadGate connect(final InputStream in, final OutputStream out, final boolean parallel, final boolean closeTarget) {
		return Lib_Stream.connect(in, out, parallel, closeTarget, Lib_Stream.CONNECT_BLOCKSIZE);
	}

	public static ThreadGate connect(final InputStream in, final OutputStream out, final boolean parallel, final boolean closeTarget, final int block) {
		// Only parallel copies get a gate; a sequential call returns null after the copy has
		// finished.
		final ThreadGate gate = parallel ? new ThreadGate(false) : null;
		final Runnable run = () -> {
			try {
				final BufferedInputStream  bis = new BufferedInputStream(in);
				final BufferedOutputStream bos = new BufferedOutputStream(out);

				final byte[] ba = new byte[block];
				int len = 0;
				// The single-byte read blocks until data arrives or the stream ends. Full blocks
				// are then copied while read(ba) fills all block bytes, and a shorter positive
				// read is written as a partial block. The outer loop then tries again, so a short
				// read does not end the copy.
				while((len=bis.read())>-1) {
					bos.write(len);
					while((len=bis.read(ba))==block) bos.write(ba);
					if(len>0) bos.write(ba, 0, len);
				}

				bis.close();
				if(closeTarget) bos.close();
				else bos.flush();
			}
			catch(final Throwable t) {
				// Errors are only shown, not rethrown, and both streams are then closed as far as
				// possible.
				Err.show(t, false);
				try {
					in.close();
					if(closeTarget) out.close();
				}
				catch(final IOException e) {}
			}
			finally {
				// Opening the gate in finally releases any thread waiting on it, even after a
				// failure.
				if(parallel) gate.open();
			}
		};
		if(parallel) new Thread(run).start();
		else run.run();
		return gate;
	}
}
