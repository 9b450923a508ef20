/*
 * Parses a name that starts with a lower-case letter into a Var and returns the text after the
 * name; the whole word "this" doesn't hit.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Var;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * A variable: a name starting with a small letter, but not "this".
 */
public class ParseObj_Var implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// The \b lets "thisOne" hit; only "this" as a whole word is refused.
		return c >= 'a' && c <= 'z' && !s.matches("(?s)this\\b.*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		// The name is the longest run of letters, digits and underscores: "count_2.inc" gives
		// "count_2" and the rest ".inc".
		final String name = s.replaceFirst("(?s)^([a-z][A-Za-z0-9_]*).*$", "$1");
		return new Group2<>(new Var(name), s.substring(name.length()));
	}

}
