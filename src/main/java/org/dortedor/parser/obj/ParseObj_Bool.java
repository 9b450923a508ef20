/*
 * Reads "true" or "false" as the Bool object from Bool.getObject and returns the text after the
 * word.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Bool;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * "true" or "false"
 */
public class ParseObj_Bool implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// The \b keeps names such as "trueness" from hitting.
		return s.matches("(?s)(true|false)\\b.*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final boolean b = s.startsWith("true");
		// 4 and 5 are the lengths of "true" and "false".
		return new Group2<>(Bool.getObject(b), s.substring(b ? 4 : 5));
	}

}
