/*
 * Parses "@name(call)" into a call named "@name" on obj whose one parameter is the call parsed
 * from inside the parentheses.
 */
package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.tools.Lib_Parser;

/**
 * "@name(call)": the call is kept as a handler of the event, not run now.
 */
public class ParseFunc_EvHandle_Direct implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return s.matches("(?s)@[a-z][A-Za-z0-9_]*\\(.*");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final String name = s.substring(0, s.indexOf('('));
		final String handler = Lib_Parser.group('(', ')', s.substring(name.length()), debugInfo);
		// Only the first call of the pair from parseCall is kept as the handler.
		final Call par = Parser_Call.parseCall(app, current, handler, debugInfo).g1();
		// The rest starts after the name, the handler and the two parentheses, so
		// "@click(x.run).y" gives ".y".
		return new Group2<>(new Call(current, obj, name, new Call[]{par}, debugInfo), s.substring(name.length() + handler.length() + 2));
	}

}
