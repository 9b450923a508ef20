/*
 * Parses a quoted text into a Str, or an r-prefixed quoted text into a JMo_Regex, using
 * Lib_Parser's string or regex reader, and returns the text after the closing quote.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.JMo_Regex;
import org.dortedor.object.atom.Str;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.tools.Lib_Parser;

/**
 * A Str like "text", or a regular expression like r"[a-z]+".
 */
public class ParseObj_String implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// && binds before ||, so a name like "rest" doesn't hit; only r directly followed by a
		// quote does.
		return c == '"' || c == 'r' && s.length() > 1 && s.charAt(1) == '"';
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final boolean regex = s.charAt(0) == 'r';
		final Group2<String, Integer> g = regex ? Lib_Parser.regexGet(s.substring(1), debugInfo) : Lib_Parser.stringGet(s, debugInfo);
		// A null result from either reader is reported as an open string.
		if(g == null) throw new ParseError("Open String", s, debugInfo);
		final I_Object obj = regex ? new JMo_Regex(g.g1()) : new Str(g.g1());
		// For a regex the reader saw s without its "r", so its index is shifted by one more than
		// for a plain string.
		return new Group2<>(obj, s.substring(g.g2() + (regex ? 2 : 1)));
	}

}
