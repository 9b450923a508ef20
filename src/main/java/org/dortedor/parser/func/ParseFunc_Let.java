package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "= value": the whole rest of the statement is the value.
 */
public class ParseFunc_Let implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return c == '=' && !s.startsWith("==");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		return ParseFunc_Let.restCall(app, current, obj, "=", s.substring(1), debugInfo);
	}

	/**
	 * A call whose one parameter is the rest of the statement. A block below goes to the last call of
	 * that rest.
	 */
	static Group2<Call, String> restCall(final App app, final Block current, final I_Object obj, final String method, final String rest, final DebugInfo debugInfo) {
		final Group2<Call, Call> par = Parser_Call.parseCall(app, current, rest, debugInfo);
		final Call c = new Call(current, obj, method, new Call[]{par.g1()}, debugInfo);
		c.setLastParCall(par.g2());
		return new Group2<>(c, "");
	}

}
