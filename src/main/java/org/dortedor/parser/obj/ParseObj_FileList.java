package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import java.io.File;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.filesys.JMo_Dir;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * f"folder/*": the list of the folder's content.
 */
public class ParseObj_FileList implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return s.matches("(?s)f\"[^\"]*/\\*\".*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final Group2<String, Integer> g = ParseObj_File.path(s, debugInfo);
		final String dir = g.g1().substring(0, g.g1().length() - 1);
		return new Group2<>(new JMo_Dir(new File(dir).getAbsoluteFile()), ".list" + s.substring(g.g2() + 1));
	}

}
