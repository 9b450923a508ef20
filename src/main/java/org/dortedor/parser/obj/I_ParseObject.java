package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * Parses the object at the start of a text.
 */
public interface I_ParseObject {

	/**
	 * @param c The first char of s
	 */
	public boolean hits(char c, Block current, String s);

	/**
	 * @return The object and the rest of s
	 */
	public Group2<I_Object, String> parse(App app, Block current, String s, DebugInfo debugInfo);

}
