package org.dortedor.parser.event;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * Parses an event started right after the object, like "obj@name".
 */
public interface I_ParserEvStart {

	public boolean hits(String s);

	/**
	 * @return The call and the rest of the line
	 */
	public Group2<Call, String> parse(Block current, I_Object obj, String s, DebugInfo debugInfo);

}
