package de.mn77.base.data.struct.list;

import de.mn77.base.data.struct.I_Sequence;

/**
 * A sequence that can grow.
 */
public interface I_List<T> extends I_Sequence<T> {

	public void add( T item );
}
