package org.dortedor.parser.tdef;

import org.dortedor.struct.App;
import org.dortedor.struct.Type;

/**
 * Parses the head of a type definition.
 */
public interface I_ParseTDef {

	public boolean hits(String s);

	/**
	 * @param parent The type the new type is defined in
	 */
	public Type parse(App app, Type parent, String s);

}
