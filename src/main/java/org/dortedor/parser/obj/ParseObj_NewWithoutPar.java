/*
 * Reads a capitalized name without parentheses as a new object with no parameters, using the same
 * lookup as ParseObj_NewWithPar.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * Name: a new object without parameters.
 */
public class ParseObj_NewWithoutPar implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// Any capital first char hits, so "MAX" and "Point(" hit here as well.
		return c >= 'A' && c <= 'Z';
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		// The name ends at the first char that is not a letter, a digit or '_'.
		final String name = s.replaceFirst("(?s)^([A-Z][A-Za-z0-9_]*).*$", "$1");
		return new Group2<>(ParseObj_NewWithPar.create(app, current, name, new Call[0], debugInfo), s.substring(name.length()));
	}

}
