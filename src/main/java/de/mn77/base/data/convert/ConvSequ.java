package de.mn77.base.data.convert;

public class ConvSequ {

	/**
	 * Joins the text of the items with the delimiter between them.
	 */
	public static String toText( final String delimiter, final Iterable<?> items ) {
		final StringBuilder sb = new StringBuilder();
		String between = "";
		for( final Object o : items ) {
			sb.append( between ).append( ConvObject.toTextOutput( o ) );
			between = delimiter;
		}
		return sb.toString();
	}
}
