/*
 * Static calendar helpers: leap years, month lengths, month-name and day-name lookup, two-digit
 * year expansion, and conversion of date and time fields to epoch milliseconds through
 * GregorianCalendar in the default time zone. The date types in this package build their
 * comparisons, differences and shifts on these millisecond values, with the date part and the
 * time-of-day part converted separately and summed.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.constant.DATE;
import de.mn77.base.data.form.FormNumber;
import de.mn77.base.data.type.datetime.format.FORM_DATE;
import de.mn77.base.error.Err;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Lib_DateTime {

	/**
	 * Window in years: a two-digit year below the current two-digit year plus this value falls in
	 * the current century.
	 */
	private static final int YEAR_CENTURY_CHANGE_FELT_DIFF = 20;


	/**
	 * Suggest if this is a leap year.
	 *
	 * @return true = leap year
	 */
	public static final boolean isLeapYear(final int year) {
		// False unless divisible by 400, or by 4 but not by 100; for example 1900 gives false,
		// while 2000 and 2024 give true.
		if(year % 400 != 0 && (year % 4 != 0 || year % 100 == 0))
			return false;
		return true;
	}

	/**
	 * Indicates how many days the year has.
	 */
	public static final int daysOfYear(final int year) {
		return Lib_DateTime.isLeapYear(year)
			? 366
			: 365;
	}

	public static final int daysOfMonth(final int year, final int month) {
		Err.ifOutOfBounds(1, 12, month);
		// The month is checked to 1..12 first, so the table lookup at month - 1 stays in range;
		// only February in a leap year departs from the table.
		return month == 2 && Lib_DateTime.isLeapYear(year)
			? 29
			: DATE.DAYS_OF_MONTH_MIN[month - 1];
	}

	public static final String nameDayOfWeek(final int day) {
		Err.ifOutOfBounds(0, 7, day);
		// Accepts 0..7: both 0 and 7 return the last of the seven names, and 1..6 return entries
		// 0..5.
		return day == 0
			? DATE.NAME_DAYOFWEEK_DE[6]
			: DATE.NAME_DAYOFWEEK_DE[day - 1];
	}

	/**
	 * @return Recognizes EN and DE notations by short name and long name.
	 */
	public static Integer parseMonth(String s) {
		// Matching is case-insensitive against the full German and English names and their first
		// three letters; no match returns null.
		s = s.toLowerCase();
		for(int n = 1; n <= 12; n++) {
			final String de = DATE.NAME_MONTH_DE[n - 1].toLowerCase();
			final String en = DATE.NAME_MONTH_EN[n - 1].toLowerCase();
			if(s.equals(de)) return n;
			if(s.equals(de.substring(0, 3))) return n;
			if(s.equals(en)) return n;
			if(s.equals(en.substring(0, 3))) return n;
		}
		return null;
	}

	/**
	 * Translates two-digit numbers into four-digit numbers.
	 * Years up to 20 years after the current year are placed in the current century, the others in the previous one.
	 */
	public static final int yearShortToLong(final String yy) {
		Err.ifNull(yy);
		Err.ifNot(2, yy.length());

		final int result = Integer.parseInt(yy);
		// Example: with a current two-digit year of 24 the window ends at 44, so "30" becomes 2030
		// and "99" becomes 1999; the century base comes from the first two digits of the
		// four-digit current year.
		int current = Integer.parseInt(new MDate().toString(FORM_DATE.YEAR_2));
		current += Lib_DateTime.YEAR_CENTURY_CHANGE_FELT_DIFF;
		final String curCentStr = new MDate().toString(FORM_DATE.YEAR_4);
		final int curCent = Integer.parseInt(curCentStr.substring(0, 2)) * 100;

		return result + (result < current
			? curCent
			: curCent - 100);
	}

	public static String toText(long seconds) {

		// Splits a second count into hours, minutes and seconds, e.g. 3725 gives 01:02:05; hours
		// are not wrapped at 24.
		final int h = (int)(seconds / 3600);
		seconds -= h * 3600;
		final int m = (int)(seconds / 60);
		seconds -= m * 60;
		final int s = (int)seconds;

		return FormNumber.width(2, h, false) + ":" + FormNumber.width(2, m, false) + ":" + FormNumber.width(2, s, false);
	}

	public static long toMilliSec(final int year, final int month, final int day) {
		// Calendar months are zero-based, hence month - 1; the result is local midnight of that
		// day in the default time zone.
		return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
	}

	public static long toMilliSec(final int year, final int month, final int day, final int std, final int min, final int sek, final int msek) {
		long result = new GregorianCalendar(year, month - 1, day).getTimeInMillis();
		result += Lib_DateTime.toMilliSec(std, min, sek, msek);
		return result;
	}

	public static long addDays(final int year, final int month, final int day, final int to_add) {
		final GregorianCalendar gc = new GregorianCalendar(year, month - 1, day);
		gc.add(Calendar.DAY_OF_MONTH, to_add);
		return gc.getTimeInMillis();
	}

	public static long addDays(final int year, final int month, final int day, final int hour, final int min, final int sec, final int msec, final int add_days) {
		final GregorianCalendar gc = new GregorianCalendar(year, month - 1, day);
		gc.add(Calendar.DAY_OF_MONTH, add_days);

		// Days are added in calendar terms first, then the time of day is added as a fixed
		// millisecond offset from the new local midnight.
		return gc.getTimeInMillis() + Lib_DateTime.toMilliSec(hour, min, sec, msec);
	}

	public static long toMilliSec(final int hour, final int min, final int sec, final int msec) {
		long result = msec;
		// Long factors keep the products from overflowing int for large hour or minute values.
		result += sec * 1000L;
		result += min * 1000L * 60L;
		result += hour * 1000L * 60L * 60L;
		return result;
	}
}
