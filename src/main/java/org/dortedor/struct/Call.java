package org.dortedor.struct;

import de.mn77.base.sys.MOut;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_JMoDebug;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.MC_THIS;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Output;
import org.dortedor.tools.Lib_Parser;
import org.dortedor.tools.Lib_Prio;

/**
 * One link of a call chain: an object (or the result of the link before) and a method with its
 * parameters. The next link is the stream, an indented block below is the call block.
 */
public class Call implements I_JMoDebug {

	private final Block		surrounding;
	private final I_Object	obj;
	private final String	method;
	private final Call[]	pars;
	private final DebugInfo	debugInfo;
	private Call			stream		= null;
	private Block			callBlock	= null;
	private Call			lastParCall	= null;


	public Call(final Block surrounding, final I_Object obj, final DebugInfo debugInfo) {
		this(surrounding, obj, null, new Call[0], debugInfo);
	}

	public Call(final Block surrounding, final I_Object obj, final String method, final Call[] pars, final DebugInfo debugInfo) {
		this.surrounding = surrounding;
		this.obj = obj;
		this.method = method;
		this.pars = pars;
		this.debugInfo = debugInfo;
	}

	/**
	 * Runs the call on its own object, new for each run, or on "it" if it has none. The call shares
	 * the scope of the caller.
	 */
	public I_Object exec(final CurProc cp, final I_Object it) {
		final CurProc cpCall = cp.copyCall(this, false);
		I_Object target = it;
		if(this.obj != null) target = this.obj.initNew(cpCall);
		if(target instanceof MC_THIS) target = cp.instance;
		return target.call(cpCall);
	}

	/**
	 * Runs the stream on "it". When the stream has priority, its value becomes the parameter of
	 * this call.
	 */
	public I_Object execStream(final CurProc cp, final I_Object it) {
		final I_Object result = this.stream.exec(cp, it);
		if(Lib_Prio.streamPrio(this)) cp.parResultSet(this, new I_Object[]{result}, true);
		return result;
	}

	/**
	 * The values of the parameters, computed once for each CurProc, in a new scope whose "it" is
	 * eachIt, else streamIt.
	 */
	public I_Object[] getPars(final CurProc cp, final I_Object streamIt, final I_Object eachIt) {
		if(cp.parResultIsSet()) return cp.parResultGet(this);
		final I_Object[] result = new I_Object[this.pars.length];
		if(result.length > 0) {
			final CurProc cpPar = cp.copyCall(this, true);
			final I_Object it = eachIt != null ? eachIt : streamIt;
			if(it != null) cpPar.vce.vars.setLocal(new Var("it"), it);
			for(int i = 0; i < result.length; i++)
				result[i] = this.pars[i].exec(cpPar, it);
		}
		cp.parResultSet(this, result, false);
		return result;
	}

	public Block getCallBlock() {
		return this.callBlock;
	}

	public DebugInfo getDebugInfo() {
		return this.debugInfo;
	}

	public Call[] getInternPars() {
		return this.pars;
	}

	/**
	 * The last call of the statement's rest, where this call took the whole rest as parameter (like
	 * "x = 3.times"). It gets the block below the line.
	 */
	public Call getLastParCall() {
		return this.lastParCall;
	}

	public String getMethod() {
		return this.method;
	}

	public Call getStream() {
		return this.stream;
	}

	public Block getSurrounding() {
		return this.surrounding;
	}

	public void setCallBlock(final Block block) {
		this.callBlock = block;
	}

	public void setLastParCall(final Call c) {
		this.lastParCall = c;
	}

	public void setStream(final Call c) {
		this.stream = c;
	}

	public void describe(final CurProc cp, final int left) {
		MOut.text(Lib_Parser.space(left) + this.toDebug(cp));
	}

	@Override
	public String toDebug(final CurProc cp) {
		final String o = this.obj == null ? "" : this.obj.toDebug(cp);
		final String m = this.method == null ? "" : "." + this.method + "(" + Lib_Output.toDebug(cp, this.pars) + ")";
		final String s = this.stream == null ? "" : this.stream.toDebug(cp);
		return o + m + s;
	}

	@Override
	public String toString() {
		final String o = this.obj == null ? "" : this.obj.toString();
		final String m = this.method == null ? "" : "." + this.method + "(" + Lib_Output.toString(this.pars) + ")";
		final String s = this.stream == null ? "" : this.stream.toString();
		return o + m + s;
	}

}
