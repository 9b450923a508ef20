/*
 * Parses one expression of the script into a chain of Call objects. parseObject reads the leading
 * value with the first matching object parser. parseCall then keeps handing the rest of the string
 * to an event-start or function parser, and each returns its Call plus the unparsed remainder.
 * Calls are linked in order through setStream, and the first and last are returned together.
 * Parameter lists are cut into items that go back through parseCall, and an item ending in "..."
 * is wrapped in a Loop. The parser tables are static and shared by all parsing, so strictObjects
 * and strictConsts change every later parse and must run before it starts.
 */
package org.dortedor.parser;

import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.error.Err;
import de.mn77.base.sys.MOut;

import java.util.ArrayList;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.object.pseudo.Loop;
import org.dortedor.parser.event.I_ParserEvStart;
import org.dortedor.parser.event.ParserEvStart_Direct;
import org.dortedor.parser.func.I_ParseFunc;
import org.dortedor.parser.func.ParseFunc_Direct;
import org.dortedor.parser.func.ParseFunc_EvHandle_Direct;
import org.dortedor.parser.func.ParseFunc_EvHandle_StdAction;
import org.dortedor.parser.func.ParseFunc_EventStart;
import org.dortedor.parser.func.ParseFunc_Let;
import org.dortedor.parser.func.ParseFunc_Math;
import org.dortedor.parser.func.ParseFunc_MathLet;
import org.dortedor.parser.func.ParseFunc_Par1;
import org.dortedor.parser.func.ParseFunc_ParMulti;
import org.dortedor.parser.func.ParseFunc_PosSetGet;
import org.dortedor.parser.func.ParseFunc_Range;
import org.dortedor.parser.func.ParseFunc_Search;
import org.dortedor.parser.obj.I_ParseObject;
import org.dortedor.parser.obj.ParseObj_Bin;
import org.dortedor.parser.obj.ParseObj_Bool;
import org.dortedor.parser.obj.ParseObj_Char;
import org.dortedor.parser.obj.ParseObj_Const;
import org.dortedor.parser.obj.ParseObj_Dec;
import org.dortedor.parser.obj.ParseObj_File;
import org.dortedor.parser.obj.ParseObj_FileList;
import org.dortedor.parser.obj.ParseObj_Hex;
import org.dortedor.parser.obj.ParseObj_IT;
import org.dortedor.parser.obj.ParseObj_Int;
import org.dortedor.parser.obj.ParseObj_MagicConst;
import org.dortedor.parser.obj.ParseObj_NewWithPar;
import org.dortedor.parser.obj.ParseObj_NewWithoutPar;
import org.dortedor.parser.obj.ParseObj_Nil;
import org.dortedor.parser.obj.ParseObj_Oct;
import org.dortedor.parser.obj.ParseObj_Search;
import org.dortedor.parser.obj.ParseObj_SearchPars;
import org.dortedor.parser.obj.ParseObj_ShortCuts;
import org.dortedor.parser.obj.ParseObj_ShortCutsQm;
import org.dortedor.parser.obj.ParseObj_Stream;
import org.dortedor.parser.obj.ParseObj_String;
import org.dortedor.parser.obj.ParseObj_SysCom;
import org.dortedor.parser.obj.ParseObj_Var;
import org.dortedor.parser.obj.ParseObj_VarLet;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.tools.Lib_Parser;
import org.dortedor.tools.Lib_StringParser;

public class Parser_Call {

	/**
	 * Source of the keys for pseudo-loop parameters. parseParameterItem raises it once per item,
	 * normal or not, so each loop gets a key that no earlier item in this run used.
	 */
	private static int					loopCounter		= 0;

	/**
	 * parseObject tries these in this order, and the first whose hits accepts the text wins, so
	 * moving an entry changes which parser reads an ambiguous start. The array is not final
	 * because strictObjects and strictConsts replace it.
	 */
	private static I_ParseObject[]		objectparser	= {
		new ParseObj_Search(),
		new ParseObj_SearchPars(),
		new ParseObj_FileList(),
		new ParseObj_File(),
		new ParseObj_Nil(),
		new ParseObj_Bool(),
		new ParseObj_Bin(),
		new ParseObj_Hex(),
		new ParseObj_Oct(),
		new ParseObj_Dec(),
		new ParseObj_Int(),
		new ParseObj_Char(),
		new ParseObj_String(),
		new ParseObj_ShortCuts(),
		new ParseObj_SysCom(),
		new ParseObj_Stream(),
		new ParseObj_IT(),
		new ParseObj_Var(),
		new ParseObj_VarLet(),
		new ParseObj_Const(),
		new ParseObj_ShortCutsQm(),
		new ParseObj_MagicConst(),
		new ParseObj_NewWithPar(),
		new ParseObj_NewWithoutPar()
	};

	/**
	 * Checked in order against the text after the object; the first hit parses one call and
	 * returns the rest of the string.
	 */
	private static I_ParseFunc[]		funcparser		= {
		new ParseFunc_PosSetGet(),
		new ParseFunc_Let(),
		new ParseFunc_MathLet(),
		new ParseFunc_Search(),
		new ParseFunc_Range(),
		new ParseFunc_Math(),
		new ParseFunc_EventStart(),
		new ParseFunc_Direct(),
		new ParseFunc_ParMulti(),
		new ParseFunc_Par1(),
		new ParseFunc_EvHandle_Direct(),
		new ParseFunc_EvHandle_StdAction()
	};

	private static final I_ParserEvStart[]	parsers_EvStart	= {
		new ParserEvStart_Direct()
	};


	/**
	 * Eine Aneinanderreihung von zwei oder mehr Calls.
	 */
	public static Group2<Call, Call> parseCall(final App app, final Block current, String s, final DebugInfo debugInfo) {
		// Each round takes one call off the front of s, and the parser returns what is left. The
		// loop ends when the remainder is null, empty or a '#' comment. Text that is only an
		// object runs no round, and that object becomes the single Call, returned as both first
		// and last.
		MOut.debug("parseCall " + s);
		final Group2<I_Object, String> go = Parser_Call.parseObject(app, current, s, debugInfo);
		I_Object obj = go.g1();
		s = go.g2();
		s = Parser_Call.comment(s);
		Call first = null, last = null;

		while(s != null && s.length() > 0) {
			Call c = null;
			char firstChar = s.charAt(0);
			s = s.trim();

			// drop a single leading dot
			if(firstChar == '.' && s.length() >= 2 && !s.startsWith("..")) {
				s = s.substring(1);
				firstChar = s.charAt(0);
			}

			// obj is non-null only in the first round, because it is cleared after each call. An
			// event start is therefore parsed here only directly after the leading object; later in
			// the chain, and for "@name!" and "@name(call)", the function parsers take it.
			if(firstChar == '@' && obj != null && !s.matches("(?s)@[a-z][A-Za-z0-9_]*[!(].*")) {
				Err.ifNull(obj);
				final Group2<Call, String> g = Parser_Call.parseEvStart(current, obj, s, debugInfo);
				c = g.g1();
				s = g.g2();
			}
			else {
				final Group2<Call, String> res = Parser_Call.parseMethod(app, current, obj, s, debugInfo);
				c = res.g1();
				s = res.g2();
			}

			if(first == null) first = c;
			// Sets the previous call's stream to this one, so the whole chain can be followed from
			// first.
			if(last != null) last.setStream(c);
			last = c;
			obj = null;
			// When the chain ends here and the final call has a last parameter call, the returned
			// tail is that parameter call rather than the call itself.
			if((s == null || s.length() == 0) && c.getLastParCall() != null) last = c.getLastParCall();
			if(s != null) s = Parser_Call.comment(s);
			if(s != null && s.length() > 0 && s.charAt(0) == ';') {
				Parser_Call.parseCall(app, current, s, debugInfo);
				Err.todo("Und was passiert mit dem Rückgabewert?!?");
			}
		}
		// obj is still set at this point only if the loop never ran, because each round clears it.
		if(first == null) {
			MOut.debug("First ist null, setze: " + obj);
			first = new Call(current, obj, debugInfo);
		}
		if(last == null) last = first;
		return new Group2<>(first, last);
	}

	/**
	 * Parses s as a call chain, keeps only its first call and wraps it in a Loop under key. It
	 * returns a Call whose object is that Loop; parseParameterItem builds the matching
	 * ".endLoop(key)" suffix into s.
	 */
	public static Call parseCallLoop(final App app, final Block current, final String s, final DebugInfo debugInfo, final int key) {
		final Call c = Parser_Call.parseCall(app, current, s, debugInfo).g1();
		final Loop loop = new Loop(key, c);
		return new Call(current, loop, debugInfo);
	}

	/**
	 * Ein einzelnes Objekt: String, Integer, Find, IT, Stream, ReservedWord
	 */
	public static Group2<I_Object, String> parseObject(final App app, final Block current, String s, final DebugInfo debugInfo) {
		// Trimmed first so each parser's hits gets the real first character; text that no parser
		// accepts ends in a ParseError.
		s = s.trim();

		for(final I_ParseObject po : Parser_Call.objectparser)
			if(po.hits(s.charAt(0), current, s))
				return po.parse(app, current, s, debugInfo);

		throw new ParseError("Unknown Object", s, debugInfo);
	}

	/**
	 * Splits a parameter list into one Call per item. Each item parser returns the text after its
	 * separator, so the loop ends once that rest is empty. An empty string gives an empty array
	 * without any parsing.
	 */
	public static Call[] parseParameter(final App app, final Block current, String s, final DebugInfo debugInfo) {

		if(s.length() == 0) return new Call[0];
		s = s.trim();
		final ArrayList<Call> pars = new ArrayList<>();

		while(s.length() > 0) {
			final Group2<Call, String> g = Parser_Call.parseParameterItem(app, current, s.trim(), debugInfo);
			pars.add(g.g1());
			s = g.g2(); // REST
		}
		return pars.toArray(new Call[pars.size()]);
	}

	/**
	 * Entfernt die Parser für Dateien, Dateilisten, Systembefehle und ?-Kurzformen.
	 */
	public static void strictObjects() {
		// Keeps the remaining parsers in their old order, so matching priority among them is
		// unchanged. A second call removes nothing more.
		final MList<I_ParseObject> ops = new MList<>();
		for(final I_ParseObject po : Parser_Call.objectparser) {
			if(po instanceof ParseObj_FileList) continue;
			if(po instanceof ParseObj_File) continue;
			if(po instanceof ParseObj_SysCom) continue;
			if(po instanceof ParseObj_ShortCutsQm) continue;
			ops.add(po);
		}
		Parser_Call.objectparser = ops.toArray(I_ParseObject.class);
	}

	public static void strictConsts() {
		// Removes only the IT parser from the current table, so text it used to accept goes to the
		// other parsers, or fails with a ParseError if none hits. It filters whatever table is
		// current, so it combines with strictObjects in either order.
		final MList<I_ParseObject> ops = new MList<>();
		for(final I_ParseObject po : Parser_Call.objectparser) {
			if(po instanceof ParseObj_IT) continue;
			ops.add(po);
		}
		Parser_Call.objectparser = ops.toArray(I_ParseObject.class);
	}


	/**
	 * Trims s and returns an empty string when nothing is left or it starts with '#', so a
	 * trailing comment ends the chain as if the text stopped there.
	 */
	private static String comment(String s) {
		s = s.trim();
		if(s.length() == 0) return "";
		if(s.charAt(0) == '#') return "";
		return s;
	}

	/**
	 * Passes the leading object to the first event-start parser whose hits accepts s; with no hit
	 * a ParseError is raised.
	 */
	private static Group2<Call, String> parseEvStart(final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {

		for(final I_ParserEvStart pes : Parser_Call.parsers_EvStart)
			if(pes.hits(s)) return pes.parse(current, obj, s, debugInfo);
		throw new ParseError("Unknown Event-Start", s, debugInfo);
	}

	/**
	 * Each function parser sees the first character and the whole text. obj is the leading object
	 * in the first round and null afterwards.
	 */
	private static Group2<Call, String> parseMethod(final App app, final Block current, final I_Object obj, final String s, final DebugInfo debugInfo) {

		for(final I_ParseFunc pf : Parser_Call.funcparser)
			if(pf.hits(s.charAt(0), s)) return pf.parse(app, current, obj, s, debugInfo);

		throw new ParseError("Unknown Function", s, debugInfo);
	}


	/**
	 * Cuts the first item off a parameter list and parses it. It returns the item's Call and the
	 * text after the separator, which is empty when no separator was found.
	 */
	private static Group2<Call, String> parseParameterItem(final App app, final Block current, final String s, final DebugInfo debugInfo) {

		int offset = 0; // Offset un das erste ( zu finden
		final int offsetStart = s.charAt(0) == '?' ? 1 : 0; // Kann mit ? starten

		switch(s.charAt(offsetStart)) {
			case '[':
				// For a leading [..] or {..} group, offset is the group's returned length plus 2
				// for the brackets, so the separator search does not begin inside that group.
				offset = Lib_Parser.group('[', ']', s, debugInfo).length() + 2;
			break;
			case '{':
				offset = Lib_Parser.group('{', '}', s, debugInfo).length() + 2;
		}

		// index is where Lib_StringParser.search, given the bracket pair and ',', places the end
		// of the item; -1 makes the whole text one item.
		final int index = Lib_StringParser.search(s, offset, '(', ')', ',', debugInfo);
		String par = index == -1 ? s : s.substring(0, index);
		final String rem = index == -1 ? "" : s.substring(index + 1); // REST

		// The key is taken before the item's kind is known, so normal parameters also use up a
		// key.
		final int key = ++Parser_Call.loopCounter;

		// Normaler Parameter:
		if(par.charAt(par.length() - 1) != '.') return new Group2<Call, String>(
			Parser_Call.parseCall(app, current, par, debugInfo).g1(), rem);

		// PseudoLoop-Parameter:
		if(!par.endsWith("...")) throw new ParseError("Open end of parameter", s, debugInfo);

		// With key 7, "list..." becomes "list.endLoop(7)" and goes through parseCallLoop into a
		// Loop with the same key 7. Any other text ending in '.' was already rejected above.
		par = par.substring(0, par.length() - 3);
		par += ".endLoop(" + key + ")";
		return new Group2<>(Parser_Call.parseCallLoop(app, current, par, debugInfo, key), rem);
	}

	private Parser_Call() {}

}
