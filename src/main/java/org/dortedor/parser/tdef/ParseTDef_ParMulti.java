/*
 * Builds a Type from a head like "::Point(Int x, Int y)": the name runs from after "::" to the
 * first parenthesis, and Lib_Parser.getFunctionPars reads the parameters in the parent's block.
 */
package org.dortedor.parser.tdef;

import org.dortedor.struct.App;
import org.dortedor.struct.Type;
import org.dortedor.tools.Lib_Parser;

/**
 * "::Name(Int x, Int y)"
 */
public class ParseTDef_ParMulti implements I_ParseTDef {

	@Override
	public boolean hits(final String s) {
		return s.matches("::[A-Z][A-Za-z0-9_]*\\(.+\\)");
	}

	@Override
	public Type parse(final App app, final Type parent, final String s) {
		return new Type(s.substring(2, s.indexOf('(')), parent, Lib_Parser.getFunctionPars(app, parent.getBlock(), s));
	}

}
