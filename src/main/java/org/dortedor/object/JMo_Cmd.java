package org.dortedor.object;

import de.mn77.base.stream.StreamToUTF8;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.cmd.SysCmd_Data;

import java.io.FilterOutputStream;
import java.io.IOException;

import org.dortedor.error.ExecError;
import org.dortedor.object.atom.Str;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;

/**
 * A shell command, written `command`. Each run runs it and waits; its value is its output Str, and
 * its error output goes to stderr.
 */
public class JMo_Cmd extends A_Object {

	private final String command;


	public JMo_Cmd(final String command) {
		this.command = command;
	}

	@Override
	public I_Object initNew(final CurProc cp) {
		final SysCmd_Data data = new SysCmd_Data();
		data.command.set(this.command);
		data.wait.set(true);
		final StreamToUTF8 out = new StreamToUTF8();
		data.streamOutput.set(out);
		// SysCmd closes the stream when the command ends, so stderr itself is only flushed.
		data.streamError.set(new FilterOutputStream(System.err) {

			@Override
			public void close() throws IOException {
				this.flush();
			}

		});
		try {
			new SysCmd().start(data);
		}
		catch(final Exception e) {
			throw new ExecError(cp, "Command failed", this.command);
		}
		final String s = out.getString();
		return new Str(s.endsWith("\n") ? s.substring(0, s.length() - 1) : s);
	}

	/**
	 * Never called: a run gives the output, not this.
	 */
	@Override
	protected Result_Obj call2(final CurProc cp) {
		return null;
	}

	@Override
	public String toDebug(final CurProc cp) {
		return "`" + this.command + "`";
	}

	@Override
	public String toString() {
		return this.toDebug(null);
	}

}
