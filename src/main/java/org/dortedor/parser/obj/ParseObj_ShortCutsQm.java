/*
 * Parses the ?(test, then, else) shortcut into a JMo_Condition built from exactly three parameter
 * calls, and returns it with the text after the closing parenthesis.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.JMo_Condition;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.tools.Lib_Parser;

/**
 * ?(test, then, else)
 */
public class ParseObj_ShortCutsQm implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return s.startsWith("?(");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final String pars = Lib_Parser.group('(', ')', s, debugInfo);
		final Call[] ca = Parser_Call.parseParameter(app, current, pars, debugInfo);
		// Any other count, such as ?(a, b), is a parse error, not a condition with a missing
		// branch.
		if(ca.length != 3) throw new ParseError("Wrong Parameter-Count", "Got " + ca.length + ", want 3", debugInfo);
		// For "?(a, b, c).print", pars is "a, b, c" (7 chars), so the rest starts at index 10,
		// ".print".
		return new Group2<>(new JMo_Condition(ca[0], ca[1], ca[2]), s.substring(pars.length() + 3));
	}

}
