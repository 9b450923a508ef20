package org.dortedor.parser;

import de.mn77.base.error.Err;

import org.dortedor.parser.event.I_ParseEDef;
import org.dortedor.parser.event.ParseEDef_Direct;
import org.dortedor.struct.Event;
import org.dortedor.struct.Type;

public class Parser_EventHead {

	private static final I_ParseEDef[]	eventparser	= {
		new ParseEDef_Direct() };


	public static Event parse(final Type type, final String s) {
		for(final I_ParseEDef pe : Parser_EventHead.eventparser)
			if(pe.hits(s))
				return pe.parse(type, s);

		throw Err.todo("Unknown Event-Type: " + s);
	}


}
