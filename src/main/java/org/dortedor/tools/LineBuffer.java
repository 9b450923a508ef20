package org.dortedor.tools;

import java.util.ArrayList;

import org.dortedor.error.DebugInfo;

/**
 * The lines of a script that are left after filtering, read one after the other, with their line
 * numbers.
 */
public class LineBuffer {

	private final String				filename;
	private final ArrayList<String>		lines	= new ArrayList<>();
	private final ArrayList<Integer>	numbers	= new ArrayList<>();
	private int							pos		= -1;


	/**
	 * @param lines null entries are left out
	 */
	public LineBuffer(final String filename, final String[] lines) {
		this.filename = filename;
		for(int i = 0; i < lines.length; i++)
			if(lines[i] != null) {
				this.lines.add(lines[i]);
				this.numbers.add(i + 1);
			}
	}

	public DebugInfo gDebugInfo() {
		return new DebugInfo(this.filename, this.numbers.get(this.pos));
	}

	/**
	 * @return Depth of the current line; -1 before the first line
	 */
	public int gDepth() {
		return this.pos < 0 ? -1 : Lib_Parser.getDepth(this.lines.get(this.pos));
	}

	public boolean hasNext() {
		return this.pos + 1 < this.lines.size();
	}

	public String next() {
		return this.lines.get(++this.pos);
	}

	/**
	 * @return Depth of the next line minus depth of the current line. After the last line the next
	 *         depth is 0.
	 */
	public int nextLevelDiff() {
		final int next = this.hasNext() ? Lib_Parser.getDepth(this.lines.get(this.pos + 1)) : 0;
		return next - this.gDepth();
	}

}
