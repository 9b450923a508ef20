package de.mn77.base.data.filter;

import java.util.regex.Pattern;

public class FilterText {

	/**
	 * @param start first char to keep, the first char of s is 1
	 */
	public static String cut( final int start, final int length, final String s ) {
		return s.substring( start - 1, start - 1 + length );
	}

	/**
	 * Replaces every search text (taken literally) in s. The replacement is read like in
	 * String.replaceAll, so use Matcher.quoteReplacement for a literal one.
	 */
	public static String replace( final String search, final String replacement, final String s ) {
		return s.replaceAll( Pattern.quote( search ), replacement );
	}
}
