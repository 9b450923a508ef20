/*
 * Recognises a list literal or a return, break or continue keyword and turns it into an object
 * plus the unparsed rest of the statement; list items and a keyword's parenthesised value are
 * parsed through Parser_Call.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.list.JMo_List;
import org.dortedor.object.pseudo.Return;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.tools.Lib_Parser;

/**
 * A List like [a, b]; "return", "break" and "continue", each with an optional (value).
 */
public class ParseObj_ShortCuts implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// The \b keeps a name like "returned" from hitting, while "return" and "return(" both do.
		return c == '[' || s.matches("(?s)(return|break|continue)\\b.*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		if(s.charAt(0) == '[') {
			final String items = Lib_Parser.group('[', ']', s, debugInfo);
			final JMo_List list = new JMo_List(Parser_Call.parseParameter(app, current, items, debugInfo));
			// The rest skips the inner text plus both brackets: for "[1, 2].len", items is "1, 2"
			// (4 chars), so the rest starts at index 6, ".len".
			return new Group2<>(list, s.substring(items.length() + 2));
		}

		final String word = s.replaceFirst("(?s)^([a-z]+).*$", "$1");
		String rest = s.substring(word.length());
		// Without parentheses the value stays null, as in a bare "break".
		Call value = null;
		if(rest.startsWith("(")) {
			final String par = Lib_Parser.group('(', ')', rest, debugInfo);
			value = Parser_Call.parseCall(app, current, par, debugInfo).g1();
			rest = rest.substring(par.length() + 2);
		}
		return new Group2<>(new Return(Return.LEVEL.valueOf(word.toUpperCase()), value), rest);
	}

}
