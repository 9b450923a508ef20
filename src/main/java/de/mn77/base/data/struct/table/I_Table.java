package de.mn77.base.data.struct.table;

import de.mn77.base.data.struct.I_Sequence;

/**
 * Rows of a fixed width; iterating gives the rows.
 */
public interface I_Table<T> extends Iterable<I_Sequence<T>> {

	public void add( I_Sequence<T> row );
	public int getWidth();
}
