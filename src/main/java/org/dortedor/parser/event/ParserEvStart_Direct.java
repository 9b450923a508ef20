/*
 * Turns an "@name" that follows an object into a call with no parameters on that object, and hands
 * back the text after the name.
 */
package org.dortedor.parser.event;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "@name" right after the object: the call "@name" on that object.
 */
public class ParserEvStart_Direct implements I_ParserEvStart {

	@Override
	public boolean hits(final String s) {
		return s.matches("(?s)@[a-z][A-Za-z0-9_]*\\b.*");
	}

	@Override
	public Group2<Call, String> parse(final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		// The name keeps its '@', so "@click.x" gives the name "@click" and the rest ".x".
		final String name = s.replaceFirst("(?s)^(@[a-z][A-Za-z0-9_]*).*$", "$1");
		return new Group2<>(new Call(current, obj, name, new Call[0], debugInfo), s.substring(name.length()));
	}

}
