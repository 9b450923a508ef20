/*
 * When a search hint starts a statement, supplies an MC_THIS of the current type as the object and
 * leaves the text untouched.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.pseudo.MC_THIS;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * "name…": a hint for the functions of "this". The text stays for ParseFunc_Search.
 */
public class ParseObj_Search implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return s.matches("(?s)[a-z][A-Za-z0-9_]*….*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		// Because nothing is consumed, ParseFunc_Search reads the same "name…" as a search on
		// this.
		return new Group2<>(new MC_THIS(current.getType()), s);
	}

}
