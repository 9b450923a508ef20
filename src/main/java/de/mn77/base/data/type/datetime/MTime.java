/*
 * Immutable time of day with hour 0..23 and minute and second 0..59, built from the clock,
 * explicit fields, a Calendar, epoch milliseconds or an HH:mm or HH:mm:ss string. Shifting and
 * rounding go through a total second count that iSecToTime folds back into one day, so results
 * wrap at midnight in both directions. Comparisons and differences treat both times as offsets
 * within the same day and ignore any date.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.form.FormDateTime;
import de.mn77.base.data.type.A_DataType;
import de.mn77.base.data.type.datetime.format.FORM_TIME;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class MTime extends A_DataType<I_Time> implements I_Time {

	private final int hour;
	private final int minutes;
	private final int seconds;


	/**
	 * Current time in the "ECT" time zone.
	 */
	public MTime() {
		GregorianCalendar greg = new GregorianCalendar();
		greg.setTimeZone( TimeZone.getTimeZone( "ECT" ) );
		this.hour = greg.get( Calendar.HOUR_OF_DAY );
		this.minutes = greg.get( Calendar.MINUTE );
		this.seconds = greg.get( Calendar.SECOND );
	}

	public MTime(final int hour, final int min, final int sec) {
		// Each field is range-checked; out-of-range values raise an error rather than carrying
		// over.
		this.hour = this.iCheck24( hour );
		this.minutes = this.iCheck60( min );
		this.seconds = this.iCheck60( sec );
	}

	public MTime(final Calendar c) {
		super();
		Err.ifNull( c );
		// Calendar fields are already in range, so no check is made.
		this.hour = c.get( Calendar.HOUR_OF_DAY );
		this.minutes = c.get( Calendar.MINUTE );
		this.seconds = c.get( Calendar.SECOND );
	}

	public MTime(final long milliSec) {
		GregorianCalendar greg = new GregorianCalendar();
		// Unlike the no-argument constructor, the milliseconds are read in the default time zone.
		greg.setTimeZone( TimeZone.getDefault() );
		greg.setTimeInMillis( milliSec );
		this.hour = greg.get( Calendar.HOUR_OF_DAY );
		this.minutes = greg.get( Calendar.MINUTE );
		this.seconds = greg.get( Calendar.SECOND );
	}

	public MTime(final String timeStr) {
		super();
		Err.ifNull( timeStr );
		try {
			// The patterns admit hours up to 29, which iCheck24 then rejects; the two-part form
			// sets seconds to 0.
			if( timeStr.matches( "[0-2][0-9]:[0-5][0-9]:[0-5][0-9]" ) ) {
				this.hour = this.iCheck24( this.iParseNumber( timeStr.substring( 0, 2 ) ) );
				this.minutes = this.iCheck60( this.iParseNumber( timeStr.substring( 3, 5 ) ) );
				this.seconds = this.iCheck60( this.iParseNumber( timeStr.substring( 6, 8 ) ) );
			}
			else if( timeStr.matches( "[0-2][0-9]:[0-5][0-9]" ) ) {
				this.hour = this.iCheck24( this.iParseNumber( timeStr.substring( 0, 2 ) ) );
				this.minutes = this.iCheck60( this.iParseNumber( timeStr.substring( 3, 5 ) ) );
				this.seconds = 0;
			}
			else throw Err.invalid( timeStr );
		}
		catch( final Err_Runtime f ) {
			throw f;
		}
	}

	public I_Time getAddHours(final int amount) {
		// Example: 23:30:00 plus 2 hours is 91800 seconds, which iSecToTime folds to 01:30:00.
		final int sum = this.iToSec( this.hour + amount, this.minutes, this.seconds );
		return this.iSecToTime( sum );
	}

	public I_Time getAddMinutes(final int amount) {
		final int sum = this.iToSec( this.hour, this.minutes + amount, this.seconds );
		return this.iSecToTime( sum );
	}

	public I_Time getAddSeconds(final int amount) {
		final int sum = this.iToSec( this.hour, this.minutes, this.seconds + amount );
		return this.iSecToTime( sum );
	}

	public I_Time getRoundSec() {
		// 30 seconds or more rounds up to the next minute; 23:59:45 rounds to 00:00:00 through the
		// wrap.
		final int minadd = this.seconds >= 30
			? 1
			: 0;
		final int sum = this.iToSec( this.hour, this.minutes + minadd, 0 );
		return this.iSecToTime( sum );
	}

	public int getHours() {
		return this.hour;
	}

	/**
	 * @returns 0 bis 59
	 */
	public int getMinutes() {
		return this.minutes;
	}

	public int getSeconds() {
		return this.seconds;
	}

	public boolean isGreater(final I_Time than) {
		// Same-day comparison; equal times give false.
		final long other = Lib_DateTime.toMilliSec( than.getHours(), than.getMinutes(), than.getSeconds(), 0 );
		final long current = Lib_DateTime.toMilliSec( this.getHours(), this.getMinutes(), this.getSeconds(), 0 );
		if( current > other ) return true;
		return false;
	}

	public boolean isEqual(final I_Time t) {
		if( t.getHours() == this.getHours() &&
			t.getMinutes() == this.getMinutes() &&
			t.getSeconds() == this.getSeconds() ) return true;
		return false;
	}

	public int diffSeconds(final I_Time other) {
		final long otherMs = Lib_DateTime.toMilliSec( other.getHours(), other.getMinutes(), other.getSeconds(), 0 );
		final long current = Lib_DateTime.toMilliSec( this.getHours(), this.getMinutes(), this.getSeconds(), 0 );
		// Positive when other is later, e.g. from 10:00:00 to 10:01:30 gives 90.
		return (int)(otherMs - current) / 1000;
	}

	public String toString() {
		return FormDateTime.toText( this, FORM_TIME.GROUP_HHMMSS );
	}

	public String toString(final Object... form) {
		return FormDateTime.toText( this, form );
	}

	public String toStringIT() {
		return this.toString();
	}

	private int iCheck60(final int value) {
		Err.ifOutOfBounds( 0, 59, value );
		return value;
	}

	private int iCheck24(final int hour) {
		Err.ifOutOfBounds( 0, 23, hour );
		return hour;
	}

	private int iParseNumber(final String s) {
		// Accepts one or two characters; the string constructor always passes two.
		Err.ifOutOfBounds( 1, 2, s.length() );
		try {
			return Integer.valueOf( s );
		}
		catch( final Exception e ) {
			throw Err.invalid( s );
		}
	}

	private int iToSec(final int hour, final int min, final int sec) {
		// The sum may be negative or exceed a day; iSecToTime normalises it.
		return hour * 60 * 60 + min * 60 + sec;
	}

	private MTime iSecToTime(int sec) {
		// Wrap times before midnight into the previous day
		if( sec < 0 )
			sec = sec % (24 * 60 * 60) + 24 * 60 * 60;
		// Example: -3600 seconds wraps to 82800, giving 23:00:00.
		int hh = sec / 3600;
		sec -= hh * 3600;
		final int mm = sec / 60;
		sec -= mm * 60;
		final int ss = sec;
		// Counts of a day or more keep only the hours within the day, so 25 hours becomes 1.
		while( hh > 23 )
			hh -= 24;
		return new MTime( hh, mm, ss );
	}

}
