package org.dortedor.object;

import java.util.ArrayList;

import org.dortedor.object.atom.Int;
import org.dortedor.object.list.JMo_List;
import org.dortedor.struct.Call;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.tools.Lib_Convert;

/**
 * The numbers from one Int to another, both included, like 1..4. It counts down if "to" is smaller.
 */
public class JMo_Range extends A_Object {

	private final int	from;
	private final int	to;


	private JMo_Range(final int from, final int to) {
		this.from = from;
		this.to = to;
	}

	/**
	 * With a block on the call, "each" runs at once.
	 */
	public static Result_Obj createNew(final CurProc cp, final I_Object from, final I_Object to) {
		final JMo_Range range = new JMo_Range(Lib_Convert.getIntValue(cp, from), Lib_Convert.getIntValue(cp, to));
		if(cp.getCallBlock() != null) return range.each(cp, false, false);
		return A_Object.stdResult(range);
	}

	@Override
	protected Result_Obj call2(final CurProc cp) {
		if(cp.getMethod().equals("each")) return this.each(cp, false, true);
		return null;
	}

	/**
	 * Works like "each" of a List.
	 *
	 * @param toList Only return the List of the numbers.
	 * @param ownPars The parameters of the call belong to "each" (a VarLet); else they are not used.
	 */
	public Result_Obj each(CurProc cp, final boolean toList, final boolean ownPars) {
		final ArrayList<I_Object> numbers = new ArrayList<>();
		final int step = this.from <= this.to ? 1 : -1;
		for(int i = this.from; i != this.to + step; i += step)
			numbers.add(new Int(i));
		final JMo_List list = new JMo_List(numbers);
		if(toList) return A_Object.stdResult(list);

		if(!ownPars) {
			final Call c = new Call(cp.getSurrBlock(), null, "each", new Call[0], cp.getDebugInfo());
			c.setCallBlock(cp.getCallBlock());
			c.setStream(cp.getStream());
			cp = cp.copyCall(c, false);
		}
		return new Result_Obj(list.autoBlockDo(cp), true);
	}

	@Override
	public String toDebug(final CurProc cp) {
		return this.toString();
	}

	@Override
	public String toString() {
		return this.from + ".." + this.to;
	}

}
