package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * Parses the function at the start of the text.
 */
public interface I_ParseFunc {

	/**
	 * @param c The first char of s
	 */
	public boolean hits(char c, String s);

	/**
	 * @param obj The object of the call, if it is the first of the chain; else null
	 * @return The call and the rest of s
	 */
	public Group2<Call, String> parse(App app, Block current, I_Object obj, String s, DebugInfo debugInfo);

}
