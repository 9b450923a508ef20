package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Int;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * An Int like 42 or -7.
 */
public class ParseObj_Int implements I_ParseObject {

	private static final Pattern PATTERN = Pattern.compile("(-?[0-9]+)");


	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return ParseObj_Int.PATTERN.matcher(s).lookingAt();
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		return ParseObj_Int.number(ParseObj_Int.PATTERN, s, 10, debugInfo);
	}

	/**
	 * @param pattern Its first group holds the digits.
	 * @return The Int of the digits at the start of s and the rest of s
	 */
	static Group2<I_Object, String> number(final Pattern pattern, final String s, final int radix, final DebugInfo debugInfo) {
		final Matcher m = pattern.matcher(s);
		m.lookingAt();
		try {
			return new Group2<>(new Int(Integer.parseInt(m.group(1), radix)), s.substring(m.end()));
		}
		catch(final NumberFormatException e) {
			throw new ParseError("Int out of range", m.group(), debugInfo);
		}
	}

}
