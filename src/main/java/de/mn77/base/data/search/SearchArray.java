package de.mn77.base.data.search;

import java.util.Objects;

public class SearchArray {

	/**
	 * @return true if an item of the array equals search
	 */
	public static <T> boolean knows( final T[] array, final T search ) {
		for( final T t : array )
			if( Objects.equals( t, search ) ) return true;
		return false;
	}
}
