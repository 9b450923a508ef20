package org.dortedor.parser.fdef;

import org.dortedor.error.DebugInfo;
import org.dortedor.struct.App;
import org.dortedor.struct.Function;
import org.dortedor.struct.Type;

/**
 * Parses the head of a function definition.
 */
public interface I_ParseFDef {

	public boolean hits(String s);

	public Function parse(App app, Type type, String s, DebugInfo debugInfo);

}
