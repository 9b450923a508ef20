/*
 * Directory object, built either from a Call that yields the path text at init time or directly
 * from a File. It adds listing and subdirectory creation to the shared file-system methods. dirs,
 * files and list all go through iDirList with different flags, which wraps each entry as a
 * JMo_File or JMo_Dir inside a JMo_List.
 */
package org.dortedor.object.filesys;

import de.mn77.base.error.Err;
import de.mn77.base.error.Err_FileSys;
import de.mn77.base.sys.Sys;
import de.mn77.base.sys.file.Lib_FileSys;

import java.io.File;
import java.util.ArrayList;

import org.dortedor.error.ExecError;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Str;
import org.dortedor.object.list.JMo_List;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;
import org.dortedor.tools.Lib_Output;

public class JMo_Dir extends A_FileSys implements I_Object {

	/**
	 * Set only by the Call constructor; file is then filled in by init2.
	 */
	private Call par;
	/**
	 * Holds an absolute path after init2 when built from a Call; otherwise it is the File passed
	 * in.
	 */
	private File file = null;


	public JMo_Dir(final Call par) {
		Err.ifNull(par);
		this.par = par;
	}

	public JMo_Dir(final File f) {
		Err.ifNull(f);
		this.file = f;
	}

	@Override
	public void init2(final CurProc cp) {
		if(this.par != null) {
			I_Object filename = this.par.exec(cp, null);
			// The result is unwrapped with Lib_Convert.getValue and must then be a Str, or an
			// error is thrown.
			filename = Lib_Convert.getValue(cp, filename);
			if(!(filename instanceof Str))
				throw Err.invalid(filename.toDebug(cp));

			final String sDir = ((Str)filename).gValue();
			// Made absolute so that name, parent and rename operate on a full path even for
			// relative input.
			this.file = new File(sDir).getAbsoluteFile();
		}
	}

	@Override
	public Result_Obj call3(final CurProc cp) {
		switch(cp.getMethod()) {
			case "dirs":
				return this.stdResult(this.dirs(cp));
			case "files":
				return this.stdResult(this.files(cp));
			case "list":
				return this.stdResult(this.list(cp));
			case "makeDir":
				return this.stdResult(this.makeDir(cp));
		}
		return null;
	}

	@Override
	public String toDebug(final CurProc cp) {
		String p = Lib_Output.toDebug(cp, this.par);
		// When the Call gives no text, the result is plain "Dir" without parentheses.
		if(p.length() != 0)
			p = "(" + p + ")";
		return "Dir" + p;
	}

	@Override
	public String toString() {
		return this.file == null ? "Unknown Dir" : this.file.getAbsolutePath();
	}

	@Override
	protected File pFile() {
		return this.file;
	}

	@Override
	protected I_Object rename(final CurProc cp) {
		return new JMo_Dir(this.iRename(cp, "Dir-Rename failed"));
	}

	// ---------------------------------------------------------------------------

	private JMo_List dirs(final CurProc cp) {
		cp.pars();
		return this.iDirList(cp, false, true);
	}

	private JMo_List files(final CurProc cp) {
		cp.pars();
		return this.iDirList(cp, true, false);
	}

	private JMo_List iDirList(final CurProc cp, final boolean files, final boolean dirs) {
		final ArrayList<I_Object> al = new ArrayList<>();
		final File[] dirContent = this.file.listFiles();
		// listFiles gives null when the path cannot be listed as a directory. That case becomes a
		// script error rather than an empty list.
		if(dirContent == null)
			throw new ExecError(cp, "Can't read Directory", this.file.getAbsolutePath());
		for(final File f : dirContent) {
			// Entries that are not regular files are treated as directories, so dirs also includes
			// any other non-file entries.
			final boolean isf = f.isFile();
			if(isf && files)
				al.add(new JMo_File(f));
			if(!isf && dirs)
				al.add(new JMo_Dir(f));
		}
		return new JMo_List(al);
	}

	private JMo_List list(final CurProc cp) {
		cp.pars();
		return this.iDirList(cp, true, true);
	}

	private JMo_Dir makeDir(final CurProc cp) {
		final Str par = (Str)cp.pars(this, Str.class)[0];
		String newDirName = par.gValue();
		// Only a single name is allowed, so the new directory is a direct child of this one.
		if(newDirName.contains(Sys.getSeperatorDir()))
			throw new ExecError(cp, "Can't create Directory", "No target-path allowed");
		newDirName = this.file.getPath() + Sys.getSeperatorDir() + newDirName;
		try {
			// Library errors are turned into a script error naming the full path.
			Lib_FileSys.createPathStructure(newDirName);
		}
		catch(final Err_FileSys e) {
			throw new ExecError(cp, "Can't create Directory", newDirName);
		}
		return new JMo_Dir(new File(newDirName));
	}

}
