/*
 * Parses "name value" into a call whose one parameter is everything after the first space, through
 * ParseFunc_Let.restCall, so no text is left over.
 */
package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "name value": after a space, the rest of the statement is the one parameter.
 */
public class ParseFunc_Par1 implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return s.matches("(?s)[a-z][A-Za-z0-9_]* .*");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final int space = s.indexOf(' ');
		// The first space splits the name from the value, so "print a + 1" calls print with "a +
		// 1".
		return ParseFunc_Let.restCall(app, current, obj, s.substring(0, space), s.substring(space + 1), debugInfo);
	}

}
