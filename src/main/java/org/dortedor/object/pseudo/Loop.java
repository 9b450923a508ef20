/*
 * Runs its stored Call in the caller's scope and then builds a new JMo_List from the objects
 * gathered under its key by cp.vce.loopGet. The fresh ArrayList copy keeps the returned list
 * separate from the collection the scope holds.
 */
package org.dortedor.object.pseudo;

import de.mn77.base.sys.MOut;

import java.util.ArrayList;

import org.dortedor.object.I_Object;
import org.dortedor.object.list.JMo_List;
import org.dortedor.struct.Call;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Parser;

/**
 * A pseudo-loop parameter like "x.each...": runs its call in the same scope and gives the List of
 * all objects that reached "endLoop" with its key.
 */
public class Loop implements I_Object {

	private final int	key;
	private final Call	call;


	public Loop(final int key, final Call call) {
		this.key = key;
		this.call = call;
	}

	@Override
	public I_Object call(final CurProc cp) {
		// exec gets null as its second argument, and its return value is dropped; only what was
		// gathered under the key counts.
		this.call.exec(cp, null);
		return new JMo_List(new ArrayList<>(cp.vce.loopGet(this.key)));
	}

	@Override
	public int compareTo(final I_Object o) {
		return this.toString().compareTo(o.toString());
	}

	@Override
	public void describe(final CurProc cp, final int left) {
		MOut.text(Lib_Parser.space(left) + this.toDebug(cp));
	}

	@Override
	public String getTypeName() {
		return "Loop";
	}

	@Override
	public String[] getTypes() {
		return new String[]{this.getTypeName()};
	}

	@Override
	public void init(final CurProc cp) {}

	@Override
	public String toDebug(final CurProc cp) {
		return "Loop(" + this.call.toDebug(cp) + ")";
	}

	@Override
	public String toString() {
		return "Loop(" + this.call + ")";
	}

}
