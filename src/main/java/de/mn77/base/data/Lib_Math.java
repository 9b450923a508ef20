package de.mn77.base.data;

import java.math.BigDecimal;
import java.math.MathContext;

public class Lib_Math {

	/**
	 * Bounds are inclusive.
	 */
	public static boolean isBetween( final int value, final int min, final int max ) {
		return value >= min && value <= max;
	}

	/**
	 * Rounds to the given count of significant digits, so the noise of a widened float goes away.
	 * NaN and infinities stay as they are.
	 */
	public static double normalize( final double value, final int digits ) {
		if( Double.isNaN( value ) || Double.isInfinite( value ) ) return value;
		return new BigDecimal( value ).round( new MathContext( digits ) ).doubleValue();
	}
}
