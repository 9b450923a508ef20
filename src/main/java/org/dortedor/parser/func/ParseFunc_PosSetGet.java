/*
 * Turns an index in brackets into a "get" call on obj. When '=' follows the brackets, it becomes a
 * "set" call with the index and a value made of the whole rest of the statement.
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
 * "[i]" is get(i), "[i] = value" is set(i, value).
 */
public class ParseFunc_PosSetGet implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return c == '[';
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final String pos = Lib_Parser.group('[', ']', s, debugInfo);
		final Call[] ca = Parser_Call.parseParameter(app, current, pos, debugInfo);
		final String rest = s.substring(pos.length() + 2).trim();
		// A "==" after the brackets is a comparison, so the call stays get and the rest keeps
		// "==".
		if(!rest.startsWith("=") || rest.startsWith("=="))
			return new Group2<>(new Call(current, obj, "get", ca, debugInfo), rest);

		final Call value = Parser_Call.parseCall(app, current, rest.substring(1), debugInfo).g1();
		// Only the first parameter from the brackets is passed to set, and nothing is left over
		// after the value.
		return new Group2<>(new Call(current, obj, "set", new Call[]{ca[0], value}, debugInfo), "");
	}

}
