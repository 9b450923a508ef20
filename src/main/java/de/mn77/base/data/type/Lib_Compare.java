/*
 * Static comparison helpers: equality through Objects.equals and greater-than through compareTo.
 */
package de.mn77.base.data.type;

import java.util.Objects;

public class Lib_Compare {

	/**
	 * Null-safe: two nulls are equal.
	 */
	public static boolean isEqual( final Object a, final Object b ) {
		return Objects.equals( a, b );
	}

	public static <T extends Comparable<T>> boolean isGreater( final T a, final T than ) {
		// A null a throws NullPointerException.
		return a.compareTo( than ) > 0;
	}
}
