package org.dortedor.error;

/**
 * Where a call or a definition stands in the source: the file and its line.
 */
public class DebugInfo {

	private final String	file;
	private final String	line;


	public DebugInfo(final String file, final int line) {
		this(file, "" + line);
	}

	public DebugInfo(final String file, final String line) {
		this.file = file;
		this.line = line;
	}

	@Override
	public String toString() {
		return this.file + ":" + this.line;
	}

}
