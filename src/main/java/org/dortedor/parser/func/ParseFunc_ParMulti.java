/*
 * Parses "name(a, b)" into a call on obj with one parameter call for each item of the list, and
 * returns the text after the closing parenthesis.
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
 * "name(a, b)"
 */
public class ParseFunc_ParMulti implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return s.matches("(?s)[a-z][A-Za-z0-9_]*\\(.*");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final String name = s.substring(0, s.indexOf('('));
		final String pars = Lib_Parser.group('(', ')', s.substring(name.length()), debugInfo);
		// parseParameter turns the text of the list into the array of parameter calls.
		final Call[] ca = Parser_Call.parseParameter(app, current, pars, debugInfo);
		// The +2 skips both parentheses, so "add(1, 2).x" gives the parameter text "1, 2" and the
		// rest ".x".
		return new Group2<>(new Call(current, obj, name, ca, debugInfo), s.substring(name.length() + pars.length() + 2));
	}

}
