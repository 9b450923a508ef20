package de.mn77.base.data.type;

import de.mn77.base.data.I_Comparable;

/**
 * Base of the immutable data types. The order follows isEqual and isGreater.
 */
public abstract class A_DataType<T> implements I_Comparable<T> {

	@Override
	public int compareTo( final T other ) {
		if( this.isEqual( other ) ) return 0;
		return this.isGreater( other ) ? 1 : -1;
	}
}
