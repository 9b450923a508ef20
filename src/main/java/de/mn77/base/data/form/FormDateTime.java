/*
 * Turns a date, a time or both into text by walking a format array. The public overloads split the
 * value into its date and time parts, use a default format group when none is given, and hand over
 * to iText. iText builds one GregorianCalendar from the date, then appends each item: FORM_DATE
 * and FORM_TIME tokens are resolved by iToken through the constant's name, and anything else is
 * appended as its text.
 */
package de.mn77.base.data.form;

import de.mn77.base.data.constant.DATE;
import de.mn77.base.data.type.datetime.I_Date;
import de.mn77.base.data.type.datetime.I_DateTime;
import de.mn77.base.data.type.datetime.I_Time;
import de.mn77.base.data.type.datetime.Lib_DateTime;
import de.mn77.base.data.type.datetime.MDate;
import de.mn77.base.data.type.datetime.format.FORM_DATE;
import de.mn77.base.data.type.datetime.format.FORM_DATETIME;
import de.mn77.base.data.type.datetime.format.FORM_TIME;
import de.mn77.base.error.Err;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Writes dates and times by a format: FORM_DATE and FORM_TIME tokens, and any other object as its
 * text. Weeks start on Monday and the first week of a year holds at least 4 of its days (ISO).
 */
public class FormDateTime {

	/**
	 * Without format: DD.MM.YYYY
	 */
	public static String toText( final I_Date date, final Object... format ) {
		return FormDateTime.iText( date, null, format.length == 0 ? FORM_DATE.GROUP_DEFAULT : format );
	}

	/**
	 * Without format: DD.MM.YYYY hh:mm:ss
	 */
	public static String toText( final I_DateTime dt, final Object... format ) {
		return FormDateTime.iText( dt.getDate(), dt.getTime(), format.length == 0 ? FORM_DATETIME.GROUP_DEFAULT : format );
	}

	public static String toText( final I_Time time, final Object... format ) {
		// There is no default group here, so an empty format yields an empty string.
		return FormDateTime.iText( null, time, format );
	}

	public static String toTextIT( final I_Date date ) {
		return FormDateTime.toText( date, FORM_DATE.GROUP_IT );
	}

	public static String toTextIT( final I_DateTime dt ) {
		return FormDateTime.toText( dt, FORM_DATETIME.GROUP_IT );
	}

	/**
	 * For file names: YYYY-MM-DD_hh-mm-ss
	 */
	public static String zuTextDS( final I_DateTime dt ) {
		return FormDateTime.toText( dt, FORM_DATETIME.GROUP_FILESYS );
	}

	private static String iText( final I_Date date, final I_Time time, final Object[] format ) {
		final StringBuilder sb = new StringBuilder();
		GregorianCalendar gc = null;
		if( date != null ) {
			// Calendar months start at 0, so month 3 becomes 2; gc stays null for a time alone.
			gc = new GregorianCalendar( date.getYear(), date.getMonth() - 1, date.getDay() );
			gc.setFirstDayOfWeek( Calendar.MONDAY );
			// Both are set before any field is read, so WEEK_OF_YEAR and WEEK_OF_MONTH count by
			// these rules; a year that starts on a Friday has its first days in the previous
			// year's last week.
			gc.setMinimalDaysInFirstWeek( 4 );
		}
		for( final Object token : format ) {
			// A token the value doesn't have (a time token for a date) is invalid.
			if( token instanceof FORM_DATE && date == null || token instanceof FORM_TIME && time == null ) throw Err.invalid( token );
			// StringBuilder.append(Object) writes a null item as "null".
			sb.append( token instanceof FORM_DATE || token instanceof FORM_TIME ? FormDateTime.iToken( date, gc, time, token ) : token );
		}
		return sb.toString();
	}

	private static String iToken( final I_Date date, final GregorianCalendar gc, final I_Time time, final Object token ) {
		// Day of week: Monday = 1 ... Sunday = 7
		final int dow = gc == null ? 0 : (gc.get( Calendar.DAY_OF_WEEK ) + 5) % 7 + 1;
		// Switching on the constant's name lets date and time tokens share one switch.
		switch( ((Enum<?>)token).name() ) {
			case "JAHR":             return "" + date.getYear();
			// Only the last two digits are kept: a year ending in 05 gives "05".
			case "YEAR_2":           return FormNumber.width( 2, date.getYear() % 100, false );
			case "YEAR_4":           return FormNumber.width( 4, date.getYear(), false );
			case "MONAT":            return "" + date.getMonth();
			case "MONAT_2":          return FormNumber.width( 2, date.getMonth(), false );
			// The array starts with January, so the month is shifted down by one.
			case "MONAT_TEXT":       return DATE.NAME_MONTH_DE[date.getMonth() - 1];
			case "MONAT_TEXT_3":     return DATE.NAME_MONTH_DE[date.getMonth() - 1].substring( 0, 3 );
			case "WOCHE":            return "" + gc.get( Calendar.WEEK_OF_YEAR );
			case "WOCHE_2":          return FormNumber.width( 2, gc.get( Calendar.WEEK_OF_YEAR ), false );
			case "WOCHE_MONAT":
			case "WOCHE_MONAT_1":    return "" + gc.get( Calendar.WEEK_OF_MONTH );
			case "TAG":              return "" + date.getDay();
			case "TAG_2":            return FormNumber.width( 2, date.getDay(), false );
			case "TAG_WOCHE":
			case "TAG_WOCHE_1":      return "" + dow;
			case "TAG_WOCHE_TEXT_2": return Lib_DateTime.nameDayOfWeek( dow ).substring( 0, 2 );
			case "TAG_WOCHE_TEXT_3": return Lib_DateTime.nameDayOfWeek( dow ).substring( 0, 3 );
			case "TAG_WOCHE_TEXT":   return Lib_DateTime.nameDayOfWeek( dow );
			case "TAG_JAHR_3":       return FormNumber.width( 3, gc.get( Calendar.DAY_OF_YEAR ), false );
			case "TAG_JAHR":         return "" + gc.get( Calendar.DAY_OF_YEAR );
			// Boolean results are written as "true" or "false".
			case "_HEUTE":           return "" + date.isEqual( new MDate() );
			case "_SCHALTJAHR":      return "" + Lib_DateTime.isLeapYear( date.getYear() );
			case "_ALLE_TAGE_MONAT": return "" + Lib_DateTime.daysOfMonth( date.getYear(), date.getMonth() );
			case "STD_2":            return FormNumber.width( 2, time.getHours(), false );
			case "MIN_2":            return FormNumber.width( 2, time.getMinutes(), false );
			case "SEK_2":            return FormNumber.width( 2, time.getSeconds(), false );
			// A token name that is not listed here is thrown through Err.impossible.
			default:                 throw Err.impossible( token );
		}
	}
}
