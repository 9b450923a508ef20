package org.dortedor.tools;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;

/**
 * Finds the ends of string and char literals and of parameters.
 */
public class Lib_StringParser {

	/**
	 * @param s starts with the opening '
	 * @param escape A backslash escapes the next char.
	 * @return Length of the whole literal, like 3 for 'a' or 4 for '\n'
	 */
	public static int checkChar(final String s, final boolean escape, final DebugInfo debugInfo) {
		final int len = escape && s.length() > 1 && s.charAt(1) == '\\' ? 4 : 3;
		if(s.length() < len || s.charAt(len - 1) != '\'') throw new ParseError("Invalid Char", s, debugInfo);
		return len;
	}

	/**
	 * @param s starts with the opening "
	 * @param escape A backslash escapes the next char.
	 * @return Count of the chars between the quotes, as written
	 */
	public static int checkString(final String s, final boolean escape, final DebugInfo debugInfo) {
		for(int pos = 1; pos < s.length(); pos++) {
			final char c = s.charAt(pos);
			if(c == '"') return pos - 1;
			if(c == '\\' && escape) pos++;
		}
		throw new ParseError("Open String", s, debugInfo);
	}

	/**
	 * @return Index of the first separator from offset that is not inside brackets, strings or chars,
	 *         or -1
	 */
	public static int search(final String s, final int offset, final char open, final char close, final char separator, final DebugInfo debugInfo) {
		int depth = 0;
		for(int pos = offset; pos < s.length(); pos++) {
			final char c = s.charAt(pos);
			if(c == '"')
				pos += Lib_StringParser.checkString(s.substring(pos), true, debugInfo) + 1;
			else if(c == '\'')
				pos += Lib_StringParser.checkChar(s.substring(pos), true, debugInfo) - 1;
			else if(c == open)
				depth++;
			else if(c == close)
				depth--;
			else if(c == separator && depth == 0) return pos;
		}
		return -1;
	}

}
