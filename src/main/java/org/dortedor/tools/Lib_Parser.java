package org.dortedor.tools;

import de.mn77.base.data.form.FormText;
import de.mn77.base.data.group.Group2;
import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;
import de.mn77.base.error.Err;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.object.I_Object;
import org.dortedor.parser.Parser_Call;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.FunctionPar;

public class Lib_Parser {

	public static final String COMBINE_CHARS = "\\+\\*/.\\],";


	public static int getDepth(String line) {
		int t = 0;
		for(int i = 0; i < line.length(); i++)
			if(line.charAt(i) == '\t') t++;
			else return t;
		return t;
	}

	/**
	 * @return List<FunctionPar>
	 */
	public static I_List<FunctionPar> getFunctionPars(App app, Block current, String lineRaw) {

		// PARS
		final String ps = lineRaw.replaceFirst("^.*\\((.*)\\).*$", "$1");
		final String[] psa = ps.split(",");
		I_List<FunctionPar> pars = new MList<FunctionPar>();
		for(String s : psa) {
			String sa = s.trim();		// Einzelner Parameter

			// $2 is the optional capitalized type, $3 the name with an optional trailing ? or ¿,
			// and $5 the default expression.
			String regexPar = "^(([A-Z][A-Za-z0-9_]*)\\s+)?([a-zA-Z][A-Za-z0-9]*[\\?¿]?)(\\s*=\\s*(.*))?$";		// a || A a || a3?
			String pType = sa.replaceFirst(regexPar, "$2");
			if(pType.length() == 0) pType = null;

			String pName = sa.replaceFirst(regexPar, "$3");
			if(pName.length() == 0) pName = null;

			String pDef = sa.replaceFirst(regexPar, "$5");
			I_Object pDefC = null;
			if(pDef.length() > 0) {
				var g = Parser_Call.parseObject(app, current, pDef, new DebugInfo("New Function", pName));
				// The default must be one complete object. Any text left after it is rejected.
				if(g.g2() != null && g.g2().length() > 0) Err.forbidden(g.g2());
				pDefC = g.g1();
			}
			// A name not starting with a lowercase letter is marked fix.
			boolean fix = !pName.matches("[a-z][A-Za-z0-9_]*[\\?¿]?");
			FunctionPar fpar = new FunctionPar(pType, fix, pName, pDefC);
			pars.add(fpar);
		}
		return pars;
	}


	/**
	 * Split line into the first statement and the rest.
	 *
	 * @return String[]{statement, rest} rest is empty after a comment, null if no separator was found.
	 */
	public static String[] getSentence(String line) {
		boolean open_string = false;
		boolean open_char = false;
		boolean ignore = false;		// maskiertes Zeichen?

		char[] ca = line.toCharArray();

		for(int pos = 0; pos < line.length(); pos++) {
			char c = ca[pos];
			// A backslash hides the next character even outside quotes, so an escaped ; or # never
			// splits.
			if(ignore)
				ignore = false;

			else if(c == '\\')
				ignore = true;

			else if(c == '\'' && !open_string)
				open_char = !open_char;

			else if(c == '"' && !open_char)
				open_string = !open_string;

			else if(!open_char && !open_string) {
				// # and ; count only outside string and char literals. For example, a "x;y"; b
				// gives {a "x;y", " b"}.
				if(c == '#') {
					final String[] sa = {line.substring(0, pos), ""};		// Comment
					return sa;
				}
				if(c == ';') {
					final String[] sa = {line.substring(0, pos), line.substring(pos + 1)};		// Sentence
					return sa;
				}
			}
		}

		// No separator was found, so the whole line is the statement and rest is null.
		return new String[]{line, null};
	}

	/**
	 * Try to find matching opening/closing brackets
	 *
	 * @param o Opening bracket
	 * @param c Closing bracket
	 * @param s String-Text to check
	 * @return the group-content, or s if no group was opened
	 */
	public static final String group(char o, char c, String s, DebugInfo debugInfo) {
		int deep = 0;
		int start = -1;

		for(int pos = 0; pos < s.length(); pos++) {
			char char1 = s.charAt(pos);

			if(char1 == o) {
				deep++;
				// Only the first opening bracket is remembered, so the outermost group is
				// returned: "a(b(c))d" gives "b(c)".
				if(start == -1) start = pos;
			}

			if(char1 == '"') {
				pos += Lib_StringParser.checkString(s.substring(pos), true, debugInfo);
				pos++;
			}
			else if(char1 == '\'')
				pos += Lib_StringParser.checkChar(s.substring(pos), true, debugInfo) - 1;
			else if(char1 == c)
				if(--deep == 0) return s.substring(start + 1, pos);

		}
		// No opening bracket means s is returned unchanged. Unbalanced brackets throw.
		if(deep == 0) return s;
		throw new ParseError("Uncomplete group "+o+c, s, debugInfo);
	}


	/**
	 * Hole eine Regex-Konstante bis zum schließenden Anführungszeichen
	 *
	 * @return Die Regex und die Position des schließenden Zeichens, oder null
	 */
	public static final Group2<String,Integer> regexGet(String s, DebugInfo debugInfo) {
		char[] ca = s.toCharArray();
		// Index 0 is taken to be the opening quote. Escapes are skipped but kept verbatim in the
		// regex, unlike stringGet.
		for(int pos = 1; pos < ca.length; pos++) {
			char char1 = ca[pos];
			switch(char1) {
				case '"':
					return new Group2<String,Integer>(s.substring(1, pos), pos);
				case '\\':
					pos++;
			}
		}

		return null;
	}


	public static char replaceEscapeChar(char escapeChar, DebugInfo debugInfo) {
		switch(escapeChar) {
			case '\'':
			case '"':
			case '\\':
				return escapeChar;
			case 't':
				return'\t';
			case 'b':
				return'\b';
			case 'n':
				return'\n';
			case 'r':
				return'\r';
			case 'f':
				return'\f';
			default:
				throw new ParseError("Unknown char", ""+escapeChar, debugInfo);
		}
	}


	/**
	 * @param d Anzahl der Einrückungen
	 * @param s Die Zeile, der Einrückung zugefügt werden soll
	 * @return Gibt eine eingerückte Zeile zurück
	 */
	public static String setDepth(int d, String s) {
		// Existing indentation is trimmed first, so d replaces it rather than adding to it.
		s = s.trim();
		return FormText.sequence('\t', d)+s;
	}

	public static final String space(int level) {
		// Two spaces per level.
		return FormText.sequence(' ', level * 2);
	}

	/**
	 * Hole einen String zwischen Anführungsstrichen
	 *
	 * @return Der String und die Position des schließenden Zeichens, oder null
	 */
	public static final Group2<String,Integer> stringGet(String s, DebugInfo debugInfo) {
		char[] ca = s.toCharArray();
		final StringBuilder sb = new StringBuilder(ca.length);

		for(int pos = 1; pos < ca.length; pos++) {
			char char1 = ca[pos];
			switch(char1) {
				case '"':
					return new Group2<String,Integer>(sb.toString(), pos);
				case '\\':
					// Escapes are translated. For "\"a\\tb\" x" the result is a, tab, b and
					// position 5.
					sb.append(replaceEscapeChar(ca[++pos], debugInfo));
					break;
				default:
					sb.append(char1);
			}
		}

		return null;
	}

}
