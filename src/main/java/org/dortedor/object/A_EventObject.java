package org.dortedor.object;

import de.mn77.base.data.group.Group2;

import java.util.ArrayList;

import org.dortedor.error.ReturnException;
import org.dortedor.struct.Block;
import org.dortedor.struct.Event;
import org.dortedor.struct.Result_Obj;
import org.dortedor.struct.Type;
import org.dortedor.struct.runtime.CurProc;
import org.dortedor.struct.runtime.Instance;

/**
 * An object with the events of its type.
 * "@name" with a block (or a call as parameter) adds a handler; without, it starts the event: the
 * standard action, then every handler. "@name!" runs the standard action only.
 */
public abstract class A_EventObject extends A_AutoObject {

	private final ArrayList<Group2<String, Group2<CurProc, Block>>> handlers = new ArrayList<>();


	public abstract Type getType();

	/**
	 * For an event the type doesn't declare.
	 *
	 * @return null, if unknown
	 */
	protected abstract Result_Obj callEvent(CurProc cp);

	@Override
	protected Result_Obj call2(final CurProc cp) {
		final String method = cp.getMethod();
		if(method.charAt(0) != '@') return super.call2(cp);

		final boolean stdOnly = method.endsWith("!");
		final String name = method.substring(1, method.length() - (stdOnly ? 1 : 0));
		final Event event = this.getType().getEvent(name);
		if(event == null) return this.callEvent(cp);

		Block handler = cp.getCallBlock();
		if(handler == null && cp.call.getInternPars().length == 1) {
			handler = new Block(this.getType());
			handler.add(cp.call.getInternPars()[0]);
		}
		if(handler != null && !stdOnly) {
			// The handler runs later in the scope where it was given.
			this.handlers.add(new Group2<>(name, new Group2<>(cp, handler)));
			return new Result_Obj(this, true);
		}

		final Instance inst = (Instance)this;
		this.iRun(event.gBlock(), cp.copyVCE(inst, inst.getMainEnv(), true));
		if(!stdOnly)
			for(final Group2<String, Group2<CurProc, Block>> h : this.handlers)
				if(h.g1().equals(name)) this.iRun(h.g2().g2(), h.g2().g1());
		return A_Object.stdResult(this);
	}

	private void iRun(final Block block, final CurProc cp) {
		try {
			block.exec(cp, this);
		}
		catch(final ReturnException e) {
			// A return ends the action or handler.
		}
	}

}
