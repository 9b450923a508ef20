/*
 * File object that takes its path from a Call evaluated in init2, or directly from a File, like
 * the directory type. It adds creation, size, suffix, opening with the system, whole-text reading
 * and line reading to the shared file-system methods. call3 requires the File to be set before
 * dispatching. The aliases open/exec and readLines/lines map to the same handlers. readLines
 * builds its own Result_Obj because it may run an attached block over the lines.
 */
package org.dortedor.object.filesys;

import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.file.Lib_FileSys;
import de.mn77.base.sys.file.Lib_TextFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Int;
import org.dortedor.object.atom.Str;
import org.dortedor.object.list.JMo_List;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Output;

public class JMo_File extends A_FileSys implements I_Object {

	private final Call par;
	private File file = null;


	public JMo_File(final Call par) {
		Err.ifNull(par);
		this.par = par;
	}

	public JMo_File(final File file) {
		Err.ifNull(file);
		this.file = file;
		this.par = null;
	}

	@Override
	public void init2(final CurProc cp) {
		if(this.par != null) {
			I_Object filename = this.par.exec(cp, null);
			filename = Lib_Convert.getValue(cp, filename);
			if(!(filename instanceof Str))
				throw Err.invalid(filename.toDebug(cp));

			final String sFile = ((Str)filename).gValue();
			this.file = new File(sFile).getAbsoluteFile();
		}
	}

	@Override
	public Result_Obj call3(final CurProc cp) {
		// Guards every file-specific method against a File that init2 never set.
		Err.ifNull(this.file);
		switch(cp.getMethod()) {
			case "create":
				return this.stdResult(this.create(cp));
			case "size":
				return this.stdResult(this.getSize(cp));
			case "suffix":
				return this.stdResult(this.getSuffix(cp));
			case "open":
			case "exec":
				return this.stdResult(this.open(cp));
			case "read":
				return this.stdResult(this.read(cp));
			case "readLines":
			case "lines":
				return this.readLines(cp);
		}
		return null;
	}

	@Override
	public void describe(final CurProc cp, final int left) {
		super.describe(cp, left);
		if(this.par != null)
			this.par.describe(cp, left + 4);
	}

	@Override
	public String toDebug(final CurProc cp) {
		String p = Lib_Output.toDebug(cp, this.par);
		if(p.length() != 0)
			p = "(" + p + ")";
		return "File" + p;
	}

	@Override
	public String toString() {
		return this.file == null ? "Unknown File" : this.file.getAbsolutePath();
	}

	@Override
	protected File pFile() {
		return this.file;
	}

	@Override
	protected I_Object rename(final CurProc cp) {
		return new JMo_File(this.iRename(cp, "File-Rename failed"));
	}

	// ---------------------------------------------------------------------------

	private JMo_File create(final CurProc cp) {
		cp.pars();
		boolean ok = false;
		try {
			// createNewFile returns false when the file already exists. That case and an I/O
			// failure both end in the same script error.
			ok = this.file.createNewFile();
		}
		catch(final IOException e) {
			ok = false;
		}
		if(ok == false)
			throw new ExecError(cp, "Can't create File", this.file.getAbsolutePath());
		// Returns this object, so the result of create is the same file.
		return this;
	}

	private Int getSize(final CurProc cp) {
		cp.pars();
		final long l = this.file.length();
		// Int holds an int, so larger sizes are rejected. For example, a 3221225472-byte file
		// exceeds 2147483647 and raises an error.
		if(l > Integer.MAX_VALUE)
			throw new ExecError(cp, "Int out of range", l + " Bytes");
		return new Int((int)l);
	}

	private Str getSuffix(final CurProc cp) {
		cp.pars();
		final String suffix = Lib_FileSys.getSuffix(this.file);
		return new Str(suffix);
	}

	private JMo_File open(final CurProc cp) {
		try {
			Lib_FileSys.start(this.file);
			return this;
		}
		catch(final Err_FileSys e) {
			throw new ExecError(cp, "Can't create File", this.file.getAbsolutePath());
		}
	}

	private Str read(final CurProc cp) {
		cp.pars();
		try {
			final String content = Lib_TextFile.read(this.file, true);
			return new Str(content);
		}
		catch(final Err_FileSys e) {
			// Err.show receives the library error before it is rethrown as a script error carrying
			// its message.
			Err.show(e, false);
			throw new ExecError(cp, "File-Access-Error", e.getLocalizedMessage());
		}
	}

	private Result_Obj readLines(final CurProc cp) {
		// Allows an attached block, which is checked below through cp.getCallBlock.
		cp.parsWithBlock(this);
		final ArrayList<I_Object> list = new ArrayList<>();
		try {
			final I_List<String> lines = Lib_TextFile.readLines(this.file, true);
			// Each line becomes one Str, in file order.
			for(final String line : lines)
				list.add(new Str(line));
		}
		catch(final Err_FileSys e) {
			Err.show(e, false);
			throw new ExecError(cp, "File-Access-Error", e.getLocalizedMessage());
		}

		final JMo_List result = new JMo_List(list);
		// With a block, the line list is run through autoBlockDo and that result is returned with
		// the flag true. Without one, the list itself is returned with the flag false.
		if(cp.getCallBlock() != null)
			return new Result_Obj(result.autoBlockDo(cp), true);
		return new Result_Obj(result, false);
	}

}
