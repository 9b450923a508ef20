package de.mn77.base.debug;

import de.mn77.base.sys.MOut;

/**
 * Measures the time from its creation.
 */
public class Stopwatch {

	private final long start = System.currentTimeMillis();


	/**
	 * Reports the time since creation through MOut.debug.
	 */
	public void print() {
		MOut.debug("Runtime: " + (System.currentTimeMillis() - this.start) + " ms");
	}
}
