package org.dortedor.object;

import de.mn77.base.stream.StreamToUTF8;
import de.mn77.base.sys.cmd.SysCmd;
import de.mn77.base.sys.cmd.SysCmd_Data;

import org.dortedor.error.ExecError;
import org.dortedor.object.atom.Str;
import org.dortedor.object.passthrough.I_PassThrough;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;

/**
 * A shell command, written `command`. On init it runs and waits; then every call goes to its output.
 */
public class JMo_Cmd extends A_Object implements I_PassThrough {

	private final String	command;
	private Str				output	= null;


	public JMo_Cmd(final String command) {
		this.command = command;
	}

	@Override
	public void init(final CurProc cp) {
		final SysCmd_Data data = new SysCmd_Data();
		data.command.set(this.command);
		data.wait.set(true);
		final StreamToUTF8 out = new StreamToUTF8();
		data.streamOutput.set(out);
		try {
			new SysCmd().start(data);
		}
		catch(final Exception e) {
			throw new ExecError(cp, "Command failed", this.command);
		}
		final String s = out.getString();
		this.output = new Str(s.endsWith("\n") ? s.substring(0, s.length() - 1) : s);
	}

	@Override
	protected Result_Obj call2(final CurProc cp) {
		return new Result_Obj(this.output.call(cp), true);
	}

	@Override
	public String toDebug(final CurProc cp) {
		return "`" + this.command + "`";
	}

	@Override
	public String toString() {
		return this.output == null ? this.toDebug(null) : this.output.toString();
	}

}
