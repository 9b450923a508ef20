/*
 * Reads a Char literal. checkChar gives the literal's length, which is 4 for an escape such as
 * '\n'; in any other case the char sits at index 1.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Char;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.tools.Lib_Parser;
import org.dortedor.tools.Lib_StringParser;

/**
 * A Char like 'a' or '\n'.
 */
public class ParseObj_Char implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return c == '\'';
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final int len = Lib_StringParser.checkChar(s, true, debugInfo);
		// For '\t' the length is 4, and the char after the backslash is mapped by
		// replaceEscapeChar.
		final char value = len == 4 ? Lib_Parser.replaceEscapeChar(s.charAt(2), debugInfo) : s.charAt(1);
		return new Group2<>(new Char(value), s.substring(len));
	}

}
