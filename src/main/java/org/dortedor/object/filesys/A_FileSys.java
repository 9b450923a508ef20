/*
 * Base for script objects that wrap a java.io.File. Subclasses supply the File through pFile,
 * build it in init2 (called by the final init), and add their own methods in call3. call2 first
 * handles the methods shared by files and directories, such as existence and type checks, name,
 * parent and rename, then passes any other method name to call3. Delete and move always raise an
 * error. Rename is shared through iRename, which each subclass wraps into a new object of its own
 * type.
 */
package org.dortedor.object.filesys;

import de.mn77.base.sys.Sys;

import java.io.File;
import java.io.IOException;

import org.dortedor.error.ExecError;
import org.dortedor.object.A_Object;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Bool;
import org.dortedor.object.atom.Str;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;

public abstract class A_FileSys extends A_Object {

	@Override
	public final void init(final CurProc cp) {
		this.init2(cp);
	}

	@Override
	public I_Object initNew(final CurProc cp) {
		return this.initCopy(cp);
	}

	@Override
	public final Result_Obj call2(final CurProc cp) {
		switch(cp.getMethod()) {
			case "==":
				return this.stdResult(this.equals(cp));
			case "delete":
				return this.stdResult(this.delete(cp));
			case "exist":
				return this.stdResult(this.exist(cp));
			case "isDir":
				return this.stdResult(this.isDir(cp));
			case "isFile":
				return this.stdResult(this.isFile(cp));
			case "name":
				return this.stdResult(this.getName(cp));
			case "parent":
				return this.stdResult(this.getParent(cp));
			case "move":
				return this.stdResult(this.move(cp));
			case "rename":
				return this.stdResult(this.rename(cp));
			case "isHidden":
				return this.stdResult(this.isHidden(cp));
		}
		return this.call3(cp);
	}

	public abstract Result_Obj call3(final CurProc cp);

	@Override
	public boolean equals(final Object o) {
		// Two file objects are equal when their File values are equal, which java.io.File decides
		// by comparing abstract pathnames, not by checking the disk.
		if(o instanceof A_FileSys)
			return ((A_FileSys)o).pFile().equals(this.pFile());
		return super.equals(o);
	}

	public abstract void init2(final CurProc cp);

	protected abstract File pFile();

	protected abstract I_Object rename(CurProc cp);

	/**
	 * Renames the file or folder and gives its new path.
	 */
	protected File iRename(final CurProc cp, final String error) {
		// The new name must be a plain name without separators, so the item stays in its current
		// parent directory.
		final Str par = (Str)cp.pars(this, Str.class)[0];
		String newName = Lib_Convert.getStringValue(cp, par);
		if(newName.contains(Sys.getSeperatorDir()))
			throw new ExecError(cp, error, "No target-path allowed");
		// Joins the parent path, the separator and the new name. For example, /a/b/old.txt renamed
		// to "new.txt" becomes /a/b/new.txt.
		newName = this.pFile().getParent() + Sys.getSeperatorDir() + newName;
		final File newFile = new File(newName);
		// renameTo reports failure only by returning false. This object keeps the old path; the
		// renamed item is the returned new object.
		final boolean done = this.pFile().renameTo(newFile);
		if(done == false)
			throw new ExecError(cp, error, this.pFile().getAbsolutePath() + " --> " + newFile.getAbsolutePath());
		return newFile;
	}

	// --------------------------------------------------------------------------

	private I_Object delete(final CurProc cp) {
		try {
			// The error is always thrown. If getCanonicalPath itself throws IOException, the catch
			// rethrows the same error with the absolute path instead.
			throw new ExecError(cp, "File-Delete-Forbidden", this.pFile().getCanonicalPath());
		}
		catch(final IOException e) {
			throw new ExecError(cp, "File-Delete-Forbidden", this.pFile().getAbsolutePath());
		}
	}

	private Bool equals(final CurProc cp) {
		// Script-level == takes one file-system argument and compares the two Files the same way
		// as equals(Object).
		final A_FileSys par = (A_FileSys)cp.pars(this, A_FileSys.class)[0];
		final File pf = par.pFile();
		return Bool.getObject(this.pFile().equals(pf));
	}

	private Bool exist(final CurProc cp) {
		cp.pars();
		return Bool.getObject(this.pFile().exists());
	}

	private I_Object getName(final CurProc cp) {
		cp.pars();
		return new Str(this.pFile().getName());
	}

	private JMo_Dir getParent(final CurProc cp) {
		cp.pars();
		// The parent is always wrapped as a Dir, whether this object is a file or a directory.
		return new JMo_Dir(this.pFile().getParentFile());
	}

	private Bool isDir(final CurProc cp) {
		cp.pars();
		return Bool.getObject(this.pFile().isDirectory());
	}

	private Bool isFile(final CurProc cp) {
		cp.pars();
		return Bool.getObject(this.pFile().isFile());
	}

	private Bool isHidden(final CurProc cp) {
		cp.pars();
		return Bool.getObject(this.pFile().isHidden());
	}

	private I_Object move(final CurProc cp) {
		try {
			// Same pattern as delete: the error always fires, with the canonical path when it can
			// be resolved.
			throw new ExecError(cp, "File-Move-Forbidden", this.pFile().getCanonicalPath());
		}
		catch(final IOException e) {
			throw new ExecError(cp, "File-Move-Forbidden", this.pFile().getAbsolutePath());
		}
	}

}
