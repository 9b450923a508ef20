/*
 * Holds the text of a regular expression, which toString gives back bare and toDebug wraps in
 * r"…", while call3 adds no functions of its own.
 */
package org.dortedor.object;

import org.dortedor.struct.runtime.CurProc;

/**
 * A regular expression, written r"…".
 */
public class JMo_Regex extends A_Object_Simple {

	private final String pattern;


	public JMo_Regex(final String pattern) {
		this.pattern = pattern;
	}

	@Override
	public I_Object call3(final CurProc cp) {
		return null;
	}

	@Override
	public String toDebug(final CurProc cp) {
		return "r\"" + this.pattern + "\"";
	}

	/**
	 * @return The pattern
	 */
	@Override
	public String toString() {
		return this.pattern;
	}

}
