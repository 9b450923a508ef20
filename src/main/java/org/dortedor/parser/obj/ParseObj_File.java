package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import java.io.File;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.filesys.JMo_Dir;
import org.dortedor.object.filesys.JMo_File;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.tools.Lib_Parser;

/**
 * f"path": a File, or a Dir if the path ends with '/'. A leading '~' is the home folder.
 */
public class ParseObj_File implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return c == 'f' && s.length() > 1 && s.charAt(1) == '"';
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final Group2<String, Integer> g = ParseObj_File.path(s, debugInfo);
		final File file = new File(g.g1()).getAbsoluteFile();
		final I_Object obj = g.g1().endsWith("/") ? new JMo_Dir(file) : new JMo_File(file);
		return new Group2<>(obj, s.substring(g.g2() + 1));
	}

	/**
	 * @return The path and the index of its closing quote in s
	 */
	static Group2<String, Integer> path(final String s, final DebugInfo debugInfo) {
		final Group2<String, Integer> g = Lib_Parser.stringGet(s.substring(1), debugInfo);
		if(g == null) throw new ParseError("Open String", s, debugInfo);
		final String path = g.g1().startsWith("~") ? System.getProperty("user.home") + g.g1().substring(1) : g.g1();
		return new Group2<>(path, g.g2() + 1);
	}

}
