/*
 * Fixed calendar data: month lengths and weekday and month names, each array indexed from zero.
 */
package de.mn77.base.data.constant;

public class DATE {

	/** Days of each month, January first; February without leap day. */
	public static final int[]    DAYS_OF_MONTH_MIN  = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/** Monday first. */
	public static final String[] NAME_DAYOFWEEK_DE  = { "Montag", "Dienstag", "Mittwoch", "Donnerstag", "Freitag", "Samstag", "Sonntag" };
	/**
	 * German month names, January first, read by FormDateTime with the month minus one.
	 */
	public static final String[] NAME_MONTH_DE      = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August", "September", "Oktober", "November", "Dezember" };
	/**
	 * English names in the same order.
	 */
	public static final String[] NAME_MONTH_EN      = { "January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December" };
}
