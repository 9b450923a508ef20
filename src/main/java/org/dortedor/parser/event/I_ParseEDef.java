package org.dortedor.parser.event;

import org.dortedor.struct.Event;
import org.dortedor.struct.Type;

/**
 * Parses the head of an event definition.
 */
public interface I_ParseEDef {

	public boolean hits(String s);

	public Event parse(Type type, String s);

}
