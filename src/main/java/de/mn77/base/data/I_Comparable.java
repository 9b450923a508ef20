package de.mn77.base.data;

/**
 * Comparable, with the two questions spelled out.
 */
public interface I_Comparable<T> extends Comparable<T> {

	public boolean isEqual( T other );
	public boolean isGreater( T than );
}
