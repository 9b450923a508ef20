/*
 * Reads "Name(...)" as a new object. The parameter list is parsed into calls, and then create
 * looks the name up, first among the script's types as found from the current block's type, then
 * among the built-in types.
 */
package org.dortedor.parser.obj;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.struct.ObjectManager;
import org.dortedor.struct.Type;
import org.dortedor.struct.runtime.Instance;
import org.dortedor.tools.Lib_Parser;

/**
 * Name(a, b): a new object of a type of the script, or of a built-in type.
 */
public class ParseObj_NewWithPar implements I_ParseObject {

	@Override
	public boolean hits(final char c, final Block current, final String s) {
		return s.matches("(?s)[A-Z][A-Za-z0-9_]*\\(.*");
	}

	@Override
	public Group2<I_Object, String> parse(final App app, final Block current, final String s, final DebugInfo debugInfo) {
		final String name = s.substring(0, s.indexOf('('));
		final String pars = Lib_Parser.group('(', ')', s.substring(name.length()), debugInfo);
		final Call[] ca = Parser_Call.parseParameter(app, current, pars, debugInfo);
		// The +2 skips both parentheses, so "Point(1, 2).x" leaves ".x".
		return new Group2<>(ParseObj_NewWithPar.create(app, current, name, ca, debugInfo), s.substring(name.length() + pars.length() + 2));
	}

	/**
	 * Types of the script must be defined above.
	 */
	static I_Object create(final App app, final Block current, final String name, final Call[] pars, final DebugInfo debugInfo) {
		// A type of the script wins over a built-in type with the same name.
		final Type type = current.getType().searchType(name);
		// The parameter calls are handed to the Instance as they are.
		if(type != null) return new Instance(app, type, pars);
		final Class<? extends I_Object> builtIn = ObjectManager.getClass(name);
		if(builtIn != null) return ObjectManager.create(builtIn, pars, debugInfo);
		// A name found in neither place raises a ParseError and never returns null.
		throw new ParseError("Unknown Type", name, debugInfo);
	}

}
