/*
 * Ranks method names and operators by priority and compares a call with the call on its stream.
 */
package org.dortedor.tools;

import de.mn77.base.error.Err;

import org.dortedor.struct.Call;

/**
 * Die Operationen haben Prioritäten, nach der sie ausgeführt werden sollen.
 */
public class Lib_Prio {

	/**
	 * Returns true only when both methods exist and the stream's method ranks higher. For example,
	 * + (7) streaming from * (8) gives true.
	 */
	public static boolean streamPrio(Call c) {
		String m1 = c.getMethod();
		Call c2 = c.getStream();

		if(m1 != null && c2 != null)
			if(streamPrio(c2.getMethod()) > streamPrio(m1)) return true;
			else return false;
		else return false;
	}


	/**
	 * Names starting with a lowercase letter, ? or @ rank 99. A single character not in the first
	 * switch, such as <, falls through to the string switch, and an unknown operator throws.
	 */
	public static byte streamPrio(String s) {
		char c = s.charAt(0);
		if(c >= 'a' && c <= 'z' || c == '?' || c == '@') return 99;

		if(s.length() == 1)
			switch(c) {
				case '!':
					return 99;
				case '+':
				case '-':
					return 7;
				case '*':
				case '/':
				case '%':
					return 8;

				case '&':
					return 3;
				case '|':
					return 1;
				case '^':
					return 2;
				case '=':
					return 0;
			}

		switch(s) {

			case "!=":
			case "==":
				return 4;
			case "<":
			case ">":
			case "<=":
			case ">=":
				return 5;
			case "<<":
			case ">>":
				return 6;
			case "+=":
			case "-=":
				return 7;
			case "*=":
			case "/=":
			case "%=":
				return 8;

			case "&=":
			case "!&":
				return 3;
			case "|=":
			case "!|":
				return 1;
			case "^=":
			case "!^":
				return 2;

			case "++":
			case "--":
			case "…":
			case "(…":
				return 99;
		}

		throw Err.todo(s);
	}

}
