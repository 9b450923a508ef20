/*
 * Reads a decimal literal with an optional minus into a Dec through Double.parseDouble.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Dec;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * A Dec like 1.5 or -0.25: a digit must follow the dot, so 1..5 is no Dec.
 */
public class ParseObj_Dec implements I_ParseObject {

	private static final Pattern PATTERN = Pattern.compile("-?[0-9]+\\.[0-9]+");


	@Override
	public boolean hits(final char c, final Block current, final String s) {
		// ParseObj_Int would also hit "1.5", but it would read only "1".
		return ParseObj_Dec.PATTERN.matcher(s).lookingAt();
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final Matcher m = ParseObj_Dec.PATTERN.matcher(s);
		// lookingAt runs again on a new matcher so that group and end are set, and for "1.5.x" the
		// Dec is 1.5 and the rest is ".x".
		m.lookingAt();
		return new Group2<>(new Dec(Double.parseDouble(m.group())), s.substring(m.end()));
	}

}
