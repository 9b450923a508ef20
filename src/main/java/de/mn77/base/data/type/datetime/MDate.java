/*
 * Immutable calendar date held as year, month (1..12) and day, built from a Calendar, epoch
 * milliseconds, explicit fields or one of several text notations. Comparisons and day differences
 * go through Lib_DateTime, which turns the fields into local-midnight milliseconds. Month and year
 * shifts use GregorianCalendar arithmetic and come back through the Calendar constructor. Month
 * and year differences are computed from the fields after ordering the two dates with isGreater,
 * then given the sign of the direction.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.form.FormDateTime;
import de.mn77.base.data.type.A_DataType;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MDate extends A_DataType<I_Date> implements I_Date {

	private final int   year;
	private final int   month;
	private final int   day;


	public MDate() {
		this( new GregorianCalendar() );
	}

	public MDate(final Calendar gc) {
		Err.ifNull( gc );
		this.year = gc.get( Calendar.YEAR );
		// Calendar months are zero-based; stored months are 1..12.
		this.month = gc.get( Calendar.MONTH ) + 1;
		this.day = gc.get( Calendar.DAY_OF_MONTH );
	}

	/**
	 * The milliseconds are read in the default time zone, so the same instant can give different
	 * days in different zones.
	 */
	public MDate(final long ms) {
		final GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis( ms );
		this.year = gc.get( Calendar.YEAR );
		this.month = gc.get( Calendar.MONTH ) + 1;
		this.day = gc.get( Calendar.DAY_OF_MONTH );
	}

	public MDate(final int y, final int m, final int d) {
		// Rejects years outside 1600..2999, months outside 1..12 and days beyond the month's
		// length before any field is set.
		this.iCheck( y, m, d );
		this.day = d;
		this.month = m;
		this.year = y;
	}

	/**
	 * Patterns are tried in order, fixed-width forms first; the unescaped dot in the dotted
	 * patterns matches any single character.
	 */
	public MDate(String c) {
		Err.ifNull( c );
		final int laenge = c.length();
		try {
			// 2000-12-25
			if( c.matches( "[1-2][0-9][0-9][0-9]-[0-1][0-9]-[0-3][0-9]" ) ) {
				this.year = this.iParse( 4, c.substring( 0, 4 ) );
				this.month = this.iParse( 2, c.substring( 5, 7 ) );
				this.day = this.iParse( 2, c.substring( 8, 10 ) );
			}
			// 25.12.2000
			else if( c.matches( "[0-3][0-9].[0-1][0-9].[1-2][0-9][0-9][0-9]" ) ) {
				this.year = this.iParse( 4, c.substring( 6, 10 ) );
				this.month = this.iParse( 2, c.substring( 3, 5 ) );
				this.day = this.iParse( 2, c.substring( 0, 2 ) );
			}
			// 01.01.99
			else if( c.matches( "[0-3][0-9].[0-1][0-9].[0-9][0-9]" ) ) { // TODO: Jahrtausendkatastrophe
				// Two-digit years are expanded by Lib_DateTime.yearShortToLong relative to the
				// current year.
				this.year = Lib_DateTime.yearShortToLong( c.substring( 6, 8 ) );
				this.month = this.iParse( 2, c.substring( 3, 5 ) );
				this.day = this.iParse( 2, c.substring( 0, 2 ) );
			}
			// 1.1.99 / 1.1.2000
			else if(
				laenge >= 6 &&
				laenge <= 10 &&
				c.matches( "^[0-3]?[0-9]\\.[01]?[0-9]\\.[12]?[0-9]{1,3}$" )
				) {
				final String regex = "^([0-9]+)\\.([0-9]+)\\.([0-9]+)$";
				final String tjahr = c.replaceFirst( regex, "$3" );
				// Years with one or three digits are refused; two digits are expanded and four
				// digits are taken as they are.
				if( tjahr.length() == 1 || tjahr.length() == 3 ) throw Err.invalid( c );
				this.day = Integer.parseInt( c.replaceFirst( regex, "$1" ) );
				this.month = Integer.parseInt( c.replaceFirst( regex, "$2" ) );
				this.year = tjahr.length() == 2
					? Lib_DateTime.yearShortToLong( tjahr )
					: Integer.parseInt( tjahr );
			}
			// 2001-09-11 / 2001-9-11
			else if( laenge >= 8 && laenge <= 10 && c.matches( "^[12]?[0-9]{1,3}-[01]?[0-9]-[0-3]?[0-9]$" ) ) {
				final String regex = "^([0-9]+)-([0-9]+)-([0-9]+)$";
				this.day = Integer.parseInt( c.replaceFirst( regex, "$3" ) );
				this.month = Integer.parseInt( c.replaceFirst( regex, "$2" ) );
				this.year = Integer.parseInt( c.replaceFirst( regex, "$1" ) );
			}
			else throw Err.invalid( c );
		}
		catch( final Err_Runtime f ) {
			// Library errors from the branches are rewrapped with the offending text attached.
			throw Err.wrap( f, "Invalid String!", c );
		}
	}

	public int getDay() {
		return this.day;
	}

	public int getMonth() {
		return this.month;
	}

	public int getYear() {
		return this.year;
	}

	public String toString() {
		return FormDateTime.toText( this );
	}

	public String toString(final Object... format) {
		return format.length == 0
			? this.toString()
			: FormDateTime.toText( this, format );
	}

	public String toStringIT() {
		return FormDateTime.toTextIT( this );
	}

	public int diffDays(final I_Date d) {
		// Works on local-midnight milliseconds; the result is positive when d is later than this
		// date.
		final long current = Lib_DateTime.toMilliSec( this.year, this.month, this.day );
		final long target = Lib_DateTime.toMilliSec( d.getYear(), d.getMonth(), d.getDay() );
		final double diff_ms = target - current;
		final double diffdays = diff_ms / 1000 / 60 / 60 / 24;

		int days = (int)diffdays;
		// Truncation alone would lose a day when a span is an hour short of whole days, as across
		// a daylight saving change; a fraction above 0.9 rounds away from zero, so 6.96 days
		// counts as 7.
		if( Math.abs( diffdays - (int)diffdays ) > 0.9 ) days += diffdays > 0 ? 1 : -1; // Runden

		return days;
	}

	public int diffMonths(final I_Date d) {
		// Example: from 15.3.2000 to 10.3.2001 diffYears gives 0, k1 is 0 with a smaller day so 12
		// is added, then the smaller day takes one off, giving 11; the sign is negative when d is
		// earlier.
		final boolean dig = d.isGreater( this );
		final I_Date small = dig ? this : d;
		final I_Date big = dig ? d : this;
		int result = small.diffYears( big ) * 12;

		final int k1 = big.getMonth() - small.getMonth();
		if( k1 < 0 || (k1 == 0 && big.getDay() < small.getDay()) ) result += k1 + 12;
		else result += k1;
		if( big.getDay() < small.getDay() ) result--;

		if( !dig ) result = -result;
		return result;
	}

	/**
	 * 2001.01.01 -> 2000.1.1 = -1
	 */
	public int diffYears(final I_Date d) {
		// Counts whole years from the earlier to the later date, one less when the later date's
		// month and day come before the earlier's; e.g. 1.3.2000 to 28.2.2002 gives 1.
		final boolean dig = d.isGreater( this );
		final I_Date small = dig ? this : d;
		final I_Date big = dig ? d : this;

		int result = big.getYear() - small.getYear();
		if( big.getMonth() < small.getMonth() ) result--;
		else if( big.getMonth() == small.getMonth() && big.getDay() < small.getDay() ) result--;

		if( !dig ) result = -result;
		return result;
	}


	/**
	 * 1.1.2002 -> 1 day = 2.1.2002 <br>
	 * 1.1.2002 -> -1 day = 31.12.2001
	 */
	public I_Date getAddDays(final int amount) {
		// Calendar day addition carries across month and year ends.
		final long added = Lib_DateTime.addDays( this.getYear(), this.getMonth(), this.getDay(), amount );
		return new MDate( added );
	}

	/**
	 * 1.1.2002 -> 1 month = 1.2.2002 <br>
	 * 1.1.2002 -> -1 month = 1.12.2001
	 */
	public I_Date getAddMonths(final int amount) {
		final long current = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay() );
		final GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis( current );
		// Calendar.add keeps the day when it exists in the target month and otherwise uses its
		// last day, so 31.1 plus one month gives the end of February.
		gc.add( Calendar.MONTH, amount );
		return new MDate( gc );
	}

	/**
	 * 1.1.2002 -> 1 year = 1.1.2003 <br>
	 * 1.1.2002 -> -1 year = 1.1.2001
	 */
	public I_Date getAddYears(final int amount) {
		final long current = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay() );
		final GregorianCalendar gc = new GregorianCalendar();
		gc.setTimeInMillis( current );
		// A 29 February shifted into a non-leap year becomes 28 February.
		gc.add( Calendar.YEAR, amount );
		return new MDate( gc );
	}

	public boolean isEqual(final I_Date date) {
		Err.ifNull( date );
		if( date.getYear() == this.getYear() &&
			date.getMonth() == this.getMonth() &&
			date.getDay() == this.getDay() )
			return true;
		return false;
	}

	public boolean isGreater(final I_Date date) {
		// Compares local-midnight milliseconds; equal dates give false.
		final long l2 = Lib_DateTime.toMilliSec( date.getYear(), date.getMonth(), date.getDay() );
		final long l1 = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay() );
		if( l1 > l2 ) return true;
		return false;
	}

	private void iCheck(final int y, final int m, final int d) {
		Err.ifOutOfBounds( 1600, 2999, y );
		Err.ifOutOfBounds( 1, 12, m );
		Err.ifOutOfBounds( 1, Lib_DateTime.daysOfMonth( y, m ), d );
	}

	/**
	 * The text must have exactly length characters; anything Integer.valueOf cannot parse is
	 * reported as invalid input.
	 */
	private int iParse(final int length, final String s) {
		Err.ifNot( length, s.length() );

		if( s.length() == 0 ) Err.invalid( s );
		if( !s.equals( s.trim() ) ) Err.invalid( s );

		try {
			return Integer.valueOf( s );
		}
		catch( final Exception e ) {
			throw Err.invalid( s );
		}
	}
}
