/*
 * Adapts an ArrayList to the 1-based sequence interface: get shifts each position down by one,
 * while add, size and iteration pass straight through.
 */
package de.mn77.base.data.struct.list;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * List on an ArrayList. Positions start with 1.
 */
public class MList<T> implements I_List<T> {

	private final ArrayList<T> list;


	public MList() {
		this.list = new ArrayList<>();
	}

	/**
	 * Copies the items of the collection.
	 */
	public MList( final Collection<? extends T> items ) {
		this.list = new ArrayList<>( items );
	}

	@Override
	public void add( final T item ) {
		this.list.add( item );
	}

	@Override
	public T get( final int pos ) {
		// Position 1 reads index 0; position 0 or past size throws IndexOutOfBoundsException.
		return this.list.get( pos - 1 );
	}

	@Override
	public int size() {
		return this.list.size();
	}

	@Override
	public Iterator<T> iterator() {
		return this.list.iterator();
	}

	@Override
	@SuppressWarnings( "unchecked" )
	public <A> A[] toArray( final Class<A> type ) {
		// An exact-size array lets toArray fill it.
		return this.list.toArray( (A[])Array.newInstance( type, this.list.size() ) );
	}
}
