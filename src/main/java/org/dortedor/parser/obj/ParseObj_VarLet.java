/*
 * Parses ":name" into a VarLet wrapping a Var of that name and returns the text after the name.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.object.I_Object;
import org.dortedor.object.passthrough.Var;
import org.dortedor.object.pseudo.VarLet;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;

/**
 * ":name": the variable that a function like each(:x) sets.
 */
public class ParseObj_VarLet implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return s.matches("(?s):[a-z].*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final String name = s.replaceFirst("(?s)^:([a-z][A-Za-z0-9_]*).*$", "$1");
		// The +1 skips the colon: for ":item.len" the name is "item" and the rest is ".len".
		return new Group2<>(new VarLet(new Var(name)), s.substring(name.length() + 1));
	}

}
