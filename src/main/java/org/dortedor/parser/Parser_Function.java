/*
 * Reads a function header with the first matching definition parser and registers the Function in
 * the type under its name. When buffer.nextLevelDiff() reports a deeper-indented body,
 * Parser_Block parses it into the function's own block. An unknown header, or a name the type
 * already holds, ends in a ParseError.
 */
package org.dortedor.parser;

import de.mn77.base.sys.MOut;

import org.dortedor.error.ParseError;
import org.dortedor.parser.fdef.I_ParseFDef;
import org.dortedor.parser.fdef.ParseFDef_Direct;
import org.dortedor.parser.fdef.ParseFDef_ParMulti;
import org.dortedor.struct.App;
import org.dortedor.struct.Function;
import org.dortedor.struct.Type;
import org.dortedor.tools.LineBuffer;

public class Parser_Function {

	private static final I_ParseFDef[]	funcparser	= {
		new ParseFDef_Direct(),
		new ParseFDef_ParMulti() };


	public static void parse(final App app, final Type tInfo, final LineBuffer buffer, final String s) {
		MOut.debug("Parse Function-Head", s);
		for(final I_ParseFDef pf : Parser_Function.funcparser)
			if(pf.hits(s)) {
				MOut.debug("Match: " + pf.getClass().getSimpleName());
				final Function f = pf.parse(app, tInfo, s, buffer.gDebugInfo());
				MOut.debug(f);
				// The duplicate check runs before add, so an earlier function with the same name
				// is never replaced.
				if(tInfo.getFunctions().knows(f.gName())) throw new ParseError("Name of the function is already used!", ":" + f.gName(), buffer.gDebugInfo());
				tInfo.getFunctions().add(f.gName(), f);

				if(buffer.nextLevelDiff() > 0) new Parser_Block().parse(app, tInfo, f, f.gBlock(), buffer);
				return;
			}

		throw new ParseError("Unknown Function-Definition", s, buffer.gDebugInfo());
	}

}
