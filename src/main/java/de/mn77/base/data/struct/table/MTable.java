/*
 * Keeps rows in the order they were added, next to a width fixed at construction; add takes each
 * row as given, and iteration returns them in that order.
 */
package de.mn77.base.data.struct.table;

import de.mn77.base.data.struct.I_Sequence;

import java.util.ArrayList;
import java.util.Iterator;

public class MTable<T> implements I_Table<T> {

	private final int                        width;
	private final ArrayList<I_Sequence<T>>   rows = new ArrayList<>();


	public MTable( final int width ) {
		this.width = width;
	}

	@Override
	public void add( final I_Sequence<T> row ) {
		this.rows.add( row );
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public Iterator<I_Sequence<T>> iterator() {
		return this.rows.iterator();
	}
}
