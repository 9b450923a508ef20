package org.dortedor.parser;

import de.mn77.base.data.group.Group2;

import org.dortedor.error.DebugInfo;
import org.dortedor.error.ParseError;
import org.dortedor.struct.App;
import org.dortedor.struct.Block;
import org.dortedor.struct.Call;
import org.dortedor.struct.Event;
import org.dortedor.struct.Function;
import org.dortedor.struct.Type;
import org.dortedor.tools.LineBuffer;
import org.dortedor.tools.Lib_Parser;

/**
 * Reads the lines of one level, one deeper than the current line (the root: 0), into a block.
 * "::Name" defines a type, ":@name" an event and ":name" a function; every other line holds
 * statements.
 */
public class Parser_Block {

	public void parse(final App app, final Type type, final Function function, final Block block, final LineBuffer buffer) {
		final int depth = buffer.gDepth() + 1;

		while(buffer.hasNext() && buffer.gDepth() + buffer.nextLevelDiff() >= depth) {
			final String line = buffer.next();
			final DebugInfo debugInfo = buffer.gDebugInfo();
			if(buffer.gDepth() > depth) throw new ParseError("Wrong indentation", line, debugInfo);
			final String s = line.trim();
			// A definition ends before its comment.
			final String def = Lib_Parser.getSentence(s)[0].trim();

			if(s.startsWith("::"))
				Parser_Type.parse(app, type, buffer, def);
			else if(s.startsWith(":@"))
				this.iEvent(app, type, buffer, def);
			else if(s.length() > 1 && s.charAt(0) == ':' && Character.isLetter(s.charAt(1)))
				Parser_Function.parse(app, type, buffer, def);
			else
				this.iStatements(app, type, function, block, buffer, s);
		}
	}

	private void iEvent(final App app, final Type type, final LineBuffer buffer, final String s) {
		final Event e = Parser_EventHead.parse(type, s);
		if(type.getEvent(e.gName()) != null) throw new ParseError("Name of the event is already used!", s, buffer.gDebugInfo());
		type.addEvent(e);
		if(buffer.nextLevelDiff() > 0) this.parse(app, type, null, e.gBlock(), buffer);
	}

	/**
	 * Statements are split at ';'. A deeper line below is the block of the last call.
	 */
	private void iStatements(final App app, final Type type, final Function function, final Block block, final LineBuffer buffer, final String s) {
		final DebugInfo debugInfo = buffer.gDebugInfo();
		Call last = null;
		String rest = s;
		while(rest != null) {
			final String[] sentence = Lib_Parser.getSentence(rest);
			if(sentence[0].trim().length() > 0) {
				final Group2<Call, Call> g = Parser_Call.parseCall(app, block, sentence[0], debugInfo);
				block.add(g.g1());
				last = g.g2();
			}
			rest = sentence[1];
		}

		if(buffer.nextLevelDiff() > 0) {
			if(last == null) throw new ParseError("Block without call", s, debugInfo);
			final Block child = new Block(type);
			this.parse(app, type, function, child, buffer);
			last.setCallBlock(child);
		}
	}

}
