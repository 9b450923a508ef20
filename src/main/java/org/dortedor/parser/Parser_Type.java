/*
 * Reads a type header with the first matching definition parser and adds the new Type to the
 * enclosing type. When a deeper-indented body follows, it is parsed into the new type's own block.
 */
package org.dortedor.parser;

import de.mn77.base.data.search.SearchArray;

import org.dortedor.error.ParseError;
import org.dortedor.parser.tdef.I_ParseTDef;
import org.dortedor.parser.tdef.ParseTDef_Direct;
import org.dortedor.parser.tdef.ParseTDef_ParMulti;
import org.dortedor.struct.App;
import org.dortedor.struct.ObjectManager;
import org.dortedor.struct.Type;
import org.dortedor.tools.ATOMIC;
import org.dortedor.tools.LineBuffer;

public class Parser_Type {

	private static final I_ParseTDef[]	typeparser	= {
		new ParseTDef_Direct(),
		new ParseTDef_ParMulti() };


	public static void parse(final App app, final Type tInfo, final LineBuffer buffer, final String s) {
		for(final I_ParseTDef pt : Parser_Type.typeparser)
			if(pt.hits(s)) {
				final Type t = pt.parse(app, tInfo, s);

				final String name = t.getName();
				// Atomic type names and names that ObjectManager already resolves to a class are
				// refused, so a script type cannot take over one of them.
				if(SearchArray.knows(ATOMIC.ATOMIC_TYPENAMES, name) || ObjectManager.getClass(name) != null) throw new ParseError("Reserved Type-Name", name, buffer.gDebugInfo());

				tInfo.addType(t);
				if(buffer.nextLevelDiff() > 0) new Parser_Block().parse(app, t, null, t.getBlock(), buffer);
				return;
			}

		throw new ParseError("Unknown Type-Definition", s, buffer.gDebugInfo());
	}

}
