/*
 * Prepares script text for Parser_Block by splitting it into lines. iFilterLines nulls out comment
 * and blank lines and folds text blocks into single lines, and iCombineLines then joins continued
 * lines. Filtering must come first, because combining skips the nulls it leaves. The LineBuffer
 * built from the result is parsed into the root type's block.
 */
package org.dortedor.parser;

import de.mn77.base.data.filter.FilterText;

import java.util.regex.Matcher;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.struct.App;
import org.dortedor.tools.LineBuffer;

public class Parser_Script {

	public static void parse(final App app, final String filename, final String text) {
		final String[] lines = text.split(System.getProperty("line.separator"));
		Parser_Script.iFilterLines(lines, filename);
		Parser_Script.iCombineLines(lines);
		final LineBuffer buffer = new LineBuffer(filename, lines);
		final Parser_Block parserBlock = new Parser_Block();
		parserBlock.parse(app, app.gRootType(), null, app.gRootType().getBlock(), buffer);
	}


	private static void iCombineLines(final String[] lines) {
		final int max = lines.length - 1;
		// Walks from the end so a run of continuation lines collapses upward. For example "x",
		// ".a", ".b" at equal tab depth become ".a.b" at i=2 and then "x.a.b".
		for(int i = max; i >= 0; i--) {

			String s = lines[i];
			if(s == null) continue;

			// Komma am Zeilenende: joins the next line that is left, past blank and comment lines
			if(i != max && s.indexOf(',') > 0 && s.matches("^.*[,]\\s*$")) {
				int next = i + 1;
				while(next < max && lines[next] == null)
					next++;
				if(lines[next] != null) {
					lines[i] += lines[next].trim();
					lines[next] = null;
				}
			}

			s = lines[i].trim();

			// Verknüpfung?
			if(i != 0 && s.length() > 0 && "\\+\\*/.\\],".indexOf(s.charAt(0)) >= 0) {
				final int depth1 = lines[i].replaceFirst("^([\\t]*).*$", "$1").length();
				final String last = lines[i - 1];
				if(last == null) continue;
				final int depth2 = last.replaceFirst("^([\\t]*).*$", "$1").length();
				if(depth1 == depth2) {
					lines[i - 1] += s.trim();
					lines[i] = null;
				}
			}
		}
	}


	/**
	 * Works in place and leaves null for each dropped line. Errors report the 1-based index in the
	 * split text as the line number.
	 */
	private static void iFilterLines(final String[] lines, final String filename) {
		boolean block_comment = false;
		boolean ignore = false;
		StringBuilder textblock = null;
		for(int i = 0; i < lines.length; i++) {
			String s = lines[i];

			if(block_comment) {
				final int idx = s.indexOf("*/");
				if(idx < 0) {
					lines[i] = null;
					continue;
				}
				lines[i] = s.substring(idx + 2);
				// The checks below look at what follows the comment.
				s = lines[i].trim();
				block_comment = false;
			}

			if(textblock != null) {
				// A line starting with four quotes closes the text block. For example, lines
				// `""""`, `ab"c`, `"""".x` give the single line `"ab\"c".x`: the last newline is
				// removed, backslashes and quotes are escaped, and the fourth quote of the closing
				// marker becomes the literal's end quote.
				if(s.startsWith("\"\"\"\"")) {
					if(textblock.length() > 0)
						textblock.deleteCharAt(textblock.length() - 1);
					String tb = textblock.toString();
					tb = FilterText.replace("\\", Matcher.quoteReplacement("\\\\"), tb);
					tb = FilterText.replace("\"", Matcher.quoteReplacement("\\\""), tb);
					lines[i] = "\"" + tb + s.substring(3);
					textblock = null;
				}
				else {
					textblock.append(s + '\n');
					lines[i] = null;
				}
			}
			else {
				final String sTrim = s.trim();
				if(sTrim.startsWith("/*")) {
					// The rest of the line is read again inside the comment, so it may also close there.
					lines[i--] = sTrim.substring(2);
					block_comment = true;
				}
				else if(s.startsWith("\"\"\"\"") && sTrim.length() == 4) {
					textblock = new StringBuilder();
					lines[i] = null;
				}
				else {
					// Every line from the first one starting with "#**#" to the end of the text is
					// dropped.
					if(ignore || s.startsWith("#**#")) {
						lines[i] = null;
						ignore = true;
					}
					else if(sTrim.length() == 0 || sTrim.charAt(0) == '#') lines[i] = null;
					else if(s.startsWith(" "))
						throw new ParseError("Line starts with Space-Char(s)", s, new DebugInfo(filename, i + 1));
				}
			}
		}
	}

}
