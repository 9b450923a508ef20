package de.mn77.base.data.struct;

/**
 * Items in a fixed order. Positions start with 1: get(1) is the first item.
 */
public interface I_Sequence<T> extends Iterable<T> {

	public T get( int pos );
	public int size();

	/**
	 * @return all items in a new array of that type
	 */
	public <A> A[] toArray( Class<A> type );
}
