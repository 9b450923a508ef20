package de.mn77.base.data;

import java.util.ArrayList;
import java.util.Collections;

public class Lib_Random {

	/**
	 * @return every number from min to max once, in random order. Empty if max < min.
	 */
	public static int[] getIntArraySet( final int min, final int max ) {
		final ArrayList<Integer> list = new ArrayList<>();
		for( int i = min; i <= max; i++ )
			list.add( i );
		Collections.shuffle( list );
		return list.stream().mapToInt( Integer::intValue ).toArray();
	}
}
