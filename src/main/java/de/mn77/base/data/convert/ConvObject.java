package de.mn77.base.data.convert;

import java.util.Arrays;

public class ConvObject {

	/**
	 * Text of an object for output: "null", the items of an array, else toString.
	 */
	public static String toTextOutput( final Object o ) {
		if( o instanceof Object[] ) return Arrays.deepToString( (Object[])o );
		return String.valueOf( o );
	}

	/**
	 * Like toTextOutput, but a String is quoted, so its ends can be seen.
	 */
	public static String toTextDebug( final Object o ) {
		if( o instanceof String ) return "\"" + o + "\"";
		return ConvObject.toTextOutput( o );
	}
}
