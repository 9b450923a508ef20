/*
 * Holds an I_Date and an I_Time, with the field accessors delegating to the two parts. Values
 * built from milliseconds or a Calendar are split into an MDate and an MTime read from the same
 * calendar. Comparisons, hour differences and shifts recombine the parts into epoch milliseconds
 * through Lib_DateTime, as local midnight of the date plus the time as an offset, and shifts build
 * a new instance from the resulting milliseconds.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.filter.FilterText;
import de.mn77.base.data.form.FormDateTime;
import de.mn77.base.data.type.A_DataType;
import de.mn77.base.error.Err;
import de.mn77.base.error.Err_Runtime;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MDateTime extends A_DataType<I_DateTime> implements I_DateTime {

	private final I_Date date;
	private final I_Time time;


	public MDateTime() {
		super();
		this.date = new MDate();
		this.time = new MTime();
	}

	public MDateTime(final I_Date date, final I_Time time) {
		super();
		Err.ifNull( date, time );
		this.date = date;
		this.time = time;
	}

	public MDateTime(final Calendar c) {
		super();
		Err.ifNull( c );
		this.date = new MDate( c );
		this.time = new MTime( c );
	}

	public MDateTime(final long milliSec) {
		final GregorianCalendar c = new GregorianCalendar();
		// The milliseconds are read in the default time zone, and both parts come from the same
		// calendar so they describe the same instant.
		c.setTimeInMillis( milliSec );
		this.date = new MDate( c );
		this.time = new MTime( c );
	}

	public MDateTime(String s) {
		// Empty input is rejected before trimming; the trimmed text must then match one of four
		// layouts in full.
		Err.ifEmpty( s );
		s = s.trim();

		try {
			// 11.06.2006 12:27
			if( s.matches( "[0-3][0-9].[0-1][0-9].[1-2][0-9][0-9][0-9] [0-2][0-9]:[0-5][0-9]" ) ) {
				// The date is the first ten characters, read by MDate's dotted four-digit-year
				// form; the time follows the space.
				this.date = new MDate( FilterText.cut( 1, 10, s ) );
				this.time = new MTime( FilterText.cut( 12, 5, s ) );
			}

			// 11.06.2006 12:27:01
			else if( s.matches( "[0-3][0-9].[0-1][0-9].[1-2][0-9][0-9][0-9] [0-2][0-9]:[0-5][0-9]:[0-5][0-9]" ) ) {
				this.date = new MDate( FilterText.cut( 1, 10, s ) );
				this.time = new MTime( FilterText.cut( 12, 8, s ) );
			}

			// 2009-02-20 10:41:53 oder 2009.02.20 10:41:53 oder 2009.02.20_10.41.53
			// Datum_Leerzeichen_Zeit
			else if( s.matches( "[1-2][0-9][0-9][0-9].[0-1][0-9].[0-3][0-9][ _][0-2][0-9][:\\.\\-][0-5][0-9][:\\.\\-][0-5][0-9]" ) ) {
				// MDate and MTime read only '-' and ':' here, so the other separators become those.
				this.date = new MDate( FilterText.cut( 1, 10, s ).replaceAll( "[^0-9]", "-" ) );
				this.time = new MTime( FilterText.cut( 12, 8, s ).replaceAll( "[\\.\\-]", ":" ) );
			}

			// 20061229173958 14-stelliges Datum-Zeit
			else if( s.matches( "[1-2][0-9][0-9][0-9][0-1][0-9][0-3][0-9][0-2][0-9][0-5][0-9][0-5][0-9]" ) ) {
				// Fourteen digits are regrouped into year-month-day and hour:minute:second so
				// MDate and MTime can parse their standard forms.
				this.date = new MDate( FilterText.cut( 1, 4, s ) + "-" + FilterText.cut( 5, 2, s ) + "-" + FilterText.cut( 7, 2, s ) );
				this.time = new MTime( FilterText.cut( 9, 2, s ) + ":" + FilterText.cut( 11, 2, s ) + ":" + FilterText.cut( 13, 2, s ) );
			}

			else throw Err.invalid( "Unknown format!", s );
		}
		catch( final Err_Runtime f ) {
			// Errors from MDate and MTime pass through unchanged; any other exception becomes a
			// generic invalid-input error.
			throw f;
		}
		catch( final Exception e ) {
			throw Err.invalid( "Invalid String!" );
		}
	}

	@Override
	public I_Time getTime() {
		return this.time;
	}

	@Override
	public int getHours() {
		return this.time.getHours();
	}

	@Override
	public int getMinutes() {
		return this.time.getMinutes();
	}

	@Override
	public int getSeconds() {
		return this.time.getSeconds();
	}

	@Override
	public I_Date getDate() {
		return this.date;
	}

	@Override
	public int getYear() {
		return this.date.getYear();
	}

	@Override
	public int getMonth() {
		return this.date.getMonth();
	}

	@Override
	public int getDay() {
		return this.date.getDay();
	}

	@Override
	public int diffHours(final I_DateTime to) {
		// Both sides include seconds but no milliseconds; the division truncates toward zero, so
		// 90 minutes gives 1 and minus 90 minutes gives -1.
		final long current = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay(), this.getHours(), this.getMinutes(), this.getSeconds(), 0 );
		final long other = Lib_DateTime.toMilliSec( to.getYear(), to.getMonth(), to.getDay(), to.getHours(), to.getMinutes(), to.getSeconds(), 0 );
		final long diff_ms = other - current;
		return (int)(diff_ms / 1000 / 3600);
	}

	@Override
	public boolean isGreater(final I_DateTime than) {
		// Strictly later; equal instants give false.
		final long current = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay(), this.getHours(), this.getMinutes(), this.getSeconds(), 0 );
		final long other = Lib_DateTime.toMilliSec( than.getYear(), than.getMonth(), than.getDay(), than.getHours(), than.getMinutes(), than.getSeconds(), 0 );
		final long diff_ms = current - other;
		if( diff_ms > 0 ) return true;
		return false;
	}

	@Override
	public String toString() {
		return FormDateTime.toText( this );
	}

	@Override
	public String toString(final Object... format) {
		return FormDateTime.toText( this, format );
	}

	@Override
	public String toStringIT() {
		return FormDateTime.toTextIT( this );
	}

	@Override
	public String toStringFileSys() {
		return FormDateTime.zuTextDS( this );
	}

	@Override
	public boolean isEqual(final I_DateTime dateTime) {
		// Equal only when both the date fields and the time fields match.
		if( this.date.isEqual( dateTime.getDate() ) && this.time.isEqual( dateTime.getTime() ) ) return true;
		return false;
	}

	@Override
	public I_DateTime getAddDays(final int days) {
		// Days are added in calendar terms, keeping the time of day as an offset from the new
		// midnight.
		final long current = Lib_DateTime.addDays( this.getYear(), this.getMonth(), this.getDay(), this.getHours(), this.getMinutes(), this.getSeconds(), 0, days );
		return new MDateTime( current );
	}

	@Override
	public I_DateTime getAddHours(final int hours) {
		long current = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay(), this.getHours(), this.getMinutes(), this.getSeconds(), 0 );
		// Hours are added as exact milliseconds and the result is read back in the default time
		// zone, so the date rolls over when the sum passes midnight.
		current += hours * 60L * 60L * 1000L;
		return new MDateTime( current );
	}

	@Override
	public I_DateTime getAddMinutes(final int minutes) {
		long current = Lib_DateTime.toMilliSec( this.getYear(), this.getMonth(), this.getDay(), this.getHours(), this.getMinutes(), this.getSeconds(), 0 );
		// Works like getAddHours with minutes; the long factors keep large amounts from
		// overflowing int.
		current += minutes * 60L * 1000L;
		return new MDateTime( current );
	}
}
