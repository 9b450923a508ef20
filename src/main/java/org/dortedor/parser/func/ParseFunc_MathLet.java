package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "++", "--", and "+= value" and the like: the whole rest of the statement is the value. "++" and
 * "--" take the one object that follows, if any.
 */
public class ParseFunc_MathLet implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return s.startsWith("++") || s.startsWith("--") || s.matches("(?s)[-+*/%&|^]=.*");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final String op = s.substring(0, 2);
		if(op.charAt(1) == '=') return ParseFunc_Let.restCall(app, current, obj, op, s.substring(2), debugInfo);
		final String rest = s.substring(2).trim();
		if(rest.length() > 0 && rest.charAt(0) != '.') return ParseFunc_Math.objectCall(app, current, obj, op, rest, debugInfo);
		return new Group2<>(new Call(current, obj, op, new Call[0], debugInfo), s.substring(2));
	}

}
