/*
 * Reads an upper-case name into a Const and returns the text after the name.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Const;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * A constant: capitals, digits and '_', like MAX or PI_2. Followed by '(' it is a type.
 */
public class ParseObj_Const implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// The lookahead rejects a name right before '(', which ParseObj_NewWithPar reads as a type
		// instead. A mixed-case name like "Max" fails the \b and does not hit.
		return s.matches("(?s)[A-Z][A-Z0-9_]*\\b(?!\\().*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final String name = s.replaceFirst("(?s)^([A-Z][A-Z0-9_]*).*$", "$1");
		return new Group2<>(new Const(name), s.substring(name.length()));
	}

}
