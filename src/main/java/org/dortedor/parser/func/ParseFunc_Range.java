/*
 * Parses "..x" into a rangeTo call on obj, with the one object after the dots as its parameter.
 */
package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "..x" is rangeTo(x).
 */
public class ParseFunc_Range implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return s.startsWith("..");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		// For "..10.x" the object is 10 and the rest is ".x", because a Dec needs a digit after
		// the dot.
		return ParseFunc_Math.objectCall(app, current, obj, "rangeTo", s.substring(2), debugInfo);
	}

}
