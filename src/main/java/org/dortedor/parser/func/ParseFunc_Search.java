/*
 * Parses a search hint that ends in '…' into a call named "…" or "(…". Its parameter is the typed
 * prefix or function name, held as a Str.
 */
package org.dortedor.parser.func;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.atom.Str;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;

/**
 * "name…" lists the functions starting with name, "name(…" shows the parameters of that function.
 */
public class ParseFunc_Search implements I_ParseFunc {

	@Override
	public boolean hits(final char c, final String s) {
		return s.matches("(?s)([A-Za-z0-9_]*|[a-z][A-Za-z0-9_]*\\()….*");
	}

	@Override
	public Group2<Call, String> parse(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {
		final int end = s.indexOf('…');
		// end > 0 guards the look back, so a bare "…" gives an empty name and the "…" call.
		final boolean pars = end > 0 && s.charAt(end - 1) == '(';
		final String name = s.substring(0, pars ? end - 1 : end);
		final Call search = new Call(current, new Str(name), debugInfo);
		// For "ad(…" end is 3, so the name is "ad", the call is "(…", and the rest starts after
		// the '…'.
		return new Group2<>(new Call(current, obj, pars ? "(…" : "…", new Call[]{search}, debugInfo), s.substring(end + 1));
	}

}
