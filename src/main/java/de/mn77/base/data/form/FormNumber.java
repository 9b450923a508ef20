package de.mn77.base.data.form;

public class FormNumber {

	/**
	 * Fills the text of the value with leading zeros up to width: 7 gives "07" for width 2.
	 *
	 * @param cut If true, a longer text is cut to its last width chars.
	 */
	public static String width( final int width, final Object value, final boolean cut ) {
		String s = String.valueOf( value );
		while( s.length() < width )
			s = "0" + s;
		if( cut && s.length() > width ) s = s.substring( s.length() - width );
		return s;
	}
}
