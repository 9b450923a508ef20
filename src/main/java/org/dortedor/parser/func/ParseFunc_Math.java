/*
 * Parses a leading operator into a call on obj named by that operator. For every operator but "!",
 * the one parameter is a call that wraps the object parsed right after the operator, and the text
 * after that object is the rest. objectCall is shared with ParseFunc_Range and ParseFunc_MathLet.
 */
package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * An operator and the one object after it, like "+ 3". "!" has no object.
 */
public class ParseFunc_Math implements I_ParseFunc {

	/**
	 * The first prefix match wins, so the two-char operators come first: "<=" must be tried before
	 * "<", and "!=" before "!".
	 */
	private static final String[] OPERATORS = {"<<", ">>", "<=", ">=", "==", "!=", "!&", "!|", "!^", "+", "-", "*", "/", "%", "&", "|", "^", "!", "<", ">"};


	@Override
	public boolean hits(final char c, final String s) {
		return ParseFunc_Math.iOperator(s) != null;
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final String op = ParseFunc_Math.iOperator(s);
		// A lone "!" takes no object, so "!.x" keeps ".x" as the rest.
		if(op.equals("!")) return new Group2<>(new Call(current, obj, op, new Call[0], debugInfo), s.substring(1));
		return ParseFunc_Math.objectCall(app, current, obj, op, s.substring(op.length()), debugInfo);
	}

	/**
	 * A call whose one parameter is the object at the start of rest.
	 */
	static Group2<Call, String> objectCall(final App app, final Block current, final I_Object obj, final String method, final String rest, final DebugInfo debugInfo) {
		final Group2<I_Object, String> par = Parser_Call.parseObject(app, current, rest, debugInfo);
		// The object is wrapped in a call so that it fits into the parameter array.
		final Call parCall = new Call(current, par.g1(), debugInfo);
		return new Group2<>(new Call(current, obj, method, new Call[]{parCall}, debugInfo), par.g2());
	}

	private static String iOperator(final String s) {
		for(final String op : ParseFunc_Math.OPERATORS)
			if(s.startsWith(op)) return op;
		return null;
	}

}
