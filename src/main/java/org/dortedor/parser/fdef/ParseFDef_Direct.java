/*
 * Builds a Function with no parameters from a head ":name" or ":name()", where the parentheses may
 * hold only spaces.
 */
package org.dortedor.parser.fdef;

import de.mn77.base.data.struct.list.MList;

import org.dortedor.error.DebugInfo;
import org.dortedor.struct.App;
import org.dortedor.struct.Function;
import org.dortedor.struct.Type;

/**
 * ":name" or ":name()"
 */
public class ParseFDef_Direct implements I_ParseFDef {

	@Override
	public boolean hits(final String s) {
		return s.matches(":[a-z][A-Za-z0-9_]*(\\(\\s*\\))?");
	}

	@Override
	public Function parse(final App app, final Type type, final String s, final DebugInfo debugInfo) {
		// The regex keeps only the name between ':' and whatever follows, so ":run( )" gives
		// "run".
		return new Function(type, s.replaceFirst("^:([a-z][A-Za-z0-9_]*).*$", "$1"), new MList<>());
	}

}
