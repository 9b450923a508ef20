/*
 * Builds a Function from a head with a non-empty parameter list and leaves the parameter parsing
 * to Lib_Parser.getFunctionPars, given the type's block.
 */
package org.dortedor.parser.fdef;

import org.dortedor.error.DebugInfo;
import org.dortedor.struct.App;
import org.dortedor.struct.Function;
import org.dortedor.struct.Type;
import org.dortedor.tools.Lib_Parser;

/**
 * ":name(Int a, b? = 2)"
 */
public class ParseFDef_ParMulti implements I_ParseFDef {

	@Override
	public boolean hits(final String s) {
		return s.matches(":[a-z][A-Za-z0-9_]*\\(.+\\)");
	}

	@Override
	public Function parse(final App app, final Type type, final String s, final DebugInfo debugInfo) {
		// The name runs from after ':' up to the first '(', so ":add(Int a, b)" gives "add".
		return new Function(type, s.substring(1, s.indexOf('(')), Lib_Parser.getFunctionPars(app, type.getBlock(), s));
	}

}
