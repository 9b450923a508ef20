/*
 * Builds a Type without parameters from a head like "::Name" or "::Name( )", named by the text
 * between the colons and any parentheses.
 */
package org.dortedor.parser.tdef;

import org.dortedor.struct.App;
import org.dortedor.struct.Type;

/**
 * "::Name" or "::Name()"
 */
public class ParseTDef_Direct implements I_ParseTDef {

	@Override
	public boolean hits(final String s) {
		return s.matches("::[A-Z][A-Za-z0-9_]*(\\(\\s*\\))?");
	}

	@Override
	public Type parse(final App app, final Type parent, final String s) {
		return new Type(s.replaceFirst("^::([A-Z][A-Za-z0-9_]*).*$", "$1"), parent, null);
	}

}
