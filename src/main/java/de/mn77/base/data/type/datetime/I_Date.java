/*
 * Declares a calendar date: year, month and day accessors, differences to another date in days,
 * months or years, and dates shifted by those units.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.I_Comparable;

public interface I_Date extends I_Comparable<I_Date> {

	public int diffDays(final I_Date d);
	public int diffMonths(final I_Date d);
	public int diffYears(final I_Date d);
	public int getDay();
	public I_Date getAddDays(int amount);
	public I_Date getAddMonths(int amount);
	public I_Date getAddYears(int amount);
	public int getMonth();
	public int getYear();
	public String toString(Object... format);
	public String toStringIT();
}
