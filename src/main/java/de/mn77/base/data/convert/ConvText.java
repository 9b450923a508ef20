package de.mn77.base.data.convert;

import de.mn77.base.data.struct.list.I_List;
import de.mn77.base.data.struct.list.MList;

import java.util.Arrays;
import java.util.regex.Pattern;

public class ConvText {

	/**
	 * Splits the text at each delimiter. Empty parts at the end are left out, like a line break at the
	 * end of a file: "a\n" gives "a", and an empty text no part.
	 */
	public static I_List<String> toList( final String delimiter, final String text ) {
		if( text.isEmpty() ) return new MList<>();
		return new MList<>( Arrays.asList( text.split( Pattern.quote( delimiter ) ) ) );
	}
}
