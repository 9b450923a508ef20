/*
 * Reads an octal literal like 0o17 into an Int through ParseObj_Int.number with radix 8.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Pattern;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * An octal Int like 0o17.
 */
public class ParseObj_Oct implements I_ParseObject {

	/**
	 * Only the digits 0 to 7 match, so "0o17" gives 15, and "0o19" stops at "0o1" and leaves "9".
	 */
	private static final Pattern PATTERN = Pattern.compile("0o([0-7]+)");


	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return ParseObj_Oct.PATTERN.matcher(s).lookingAt();
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		return ParseObj_Int.number(ParseObj_Oct.PATTERN, s, 8, debugInfo);
	}

}
