/*
 * Turns a statement that begins with a dot and a letter, such as ".print", into the variable "it"
 * and leaves the whole text unconsumed.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Var;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * A statement starting with ".name" works on "it".
 */
public class ParseObj_Stream implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// A dot followed by a digit or a symbol doesn't hit.
		return c == '.' && s.length() > 1 && Character.isLetter(s.charAt(1));
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		return new Group2<>(new Var("it"), s);
	}

}
