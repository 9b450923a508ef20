/*
 * Turns a bare function name into a call on obj with no parameters and returns the text after the
 * name.
 */
package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "name" without parameters: at the end, or before the next function or an operator.
 */
public class ParseFunc_Direct implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		// A name followed by '(' or by a space and a word fails here, so those forms are left to
		// other parsers.
		return s.matches("(?s)[a-z][A-Za-z0-9_]*( *([-+*/%&|^!<>=.@\\[#].*)?)?");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final String name = s.replaceFirst("(?s)^([a-z][A-Za-z0-9_]*).*$", "$1");
		// Leading spaces stay in the rest, so "size + 1" gives the rest " + 1".
		return new Group2<>(new Call(current, obj, name, new Call[0], debugInfo), s.substring(name.length()));
	}

}
