/*
 * Recognizes an event head and builds its Event for the given type.
 */
package org.dortedor.parser.event;

import org.dortedor.struct.Event;
import org.dortedor.struct.Type;

/**
 * ":@name"
 */
public class ParseEDef_Direct implements I_ParseEDef {

	@Override
	public boolean hits(final String s) {
		return s.matches(":@[a-z][A-Za-z0-9_]*");
	}

	@Override
	public Event parse(final Type type, final String s) {
		// Drops the two chars ":@", so ":@click" gives the name "click".
		return new Event(type, s.substring(2));
	}

}
