package org.dortedor.struct;

import de.mn77.base.sys.file.MFile;

import java.util.ArrayList;

import org.dortedor.error.ReturnException;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Str;
import org.dortedor.object.list.JMo_List;
import org.dortedor.object.passthrough.Const;
import org.dortedor.struct.hints.HintManager;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.struct.runtime.Instance;
import org.dortedor.tools.Lib_Exec;

/**
 * The running script: the instance of the root type.
 */
public class App extends Instance {

	private final HintManager hints = new HintManager();


	public App() {
		super(null, new Type("App", null, null), null);
	}

	/**
	 * Runs the root block. The constant ARGS holds all arguments.
	 */
	public void exec(final String[] args) {
		final CurProc cp = new CurProc(this);
		this.setMainEnv(cp.vce);

		final ArrayList<I_Object> list = new ArrayList<>();
		for(final String arg : args)
			list.add(new Str(arg));
		cp.vce.cons.set(cp, new Const("ARGS"), new JMo_List(list), true, false);

		try {
			this.gRootType().getBlock().execTypeBlock(cp, new I_Object[0]);
		}
		catch(final ReturnException e) {
			Lib_Exec.checkIsReturn(cp, e);
		}
	}

	public HintManager gHints() {
		return this.hints;
	}

	/**
	 * @return null: the output goes to the console only
	 */
	public MFile gOutputFile() {
		return null;
	}

	public Type gRootType() {
		return this.getType();
	}

}
