package de.mn77.base.data.form;

public class FormText {

	/**
	 * @return s count times in a row; "" if count < 1
	 */
	public static String sequence( final String s, final long count ) {
		final StringBuilder sb = new StringBuilder();
		for( long i = 0; i < count; i++ )
			sb.append( s );
		return sb.toString();
	}

	public static String sequence( final char c, final long count ) {
		return FormText.sequence( "" + c, count );
	}
}
