/*
 * Parses a shell command between backticks into a JMo_Cmd holding the inner text, and returns the
 * text after the closing backtick.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.JMo_Cmd;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * `shell command`
 */
public class ParseObj_SysCom implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return c == '`';
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		// The search starts at 1 to skip the opening backtick, so the command can't contain a
		// backtick.
		final int end = s.indexOf('`', 1);
		if(end < 0) throw new ParseError("Open Command", s, debugInfo);
		// For "`ls`.print", end is 3, the command is "ls" and the rest is ".print".
		return new Group2<>(new JMo_Cmd(s.substring(1, end)), s.substring(end + 1));
	}

}
