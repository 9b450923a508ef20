/*
 * Reads the word "it" as the variable named "it" and returns the text after it.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Var;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * "it": the variable a block or a parameter gets its object in.
 */
public class ParseObj_IT implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// The \b keeps names such as "item" from hitting.
		return s.matches("(?s)it\\b.*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		// 2 is the length of "it".
		return new Group2<>(new Var("it"), s.substring(2));
	}

}
