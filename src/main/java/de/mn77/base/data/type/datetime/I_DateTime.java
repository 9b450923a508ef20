/*
 * Declares a date combined with a time of day: access to both parts and their fields, an hour
 * difference, shifts by days, hours or minutes, and several text forms.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.I_Comparable;

public interface I_DateTime extends I_Comparable<I_DateTime> {

	public int diffHours(I_DateTime other);
	public int getDay();
	public I_Date getDate();
	public int getHours();
	public int getMinutes();
	public int getMonth();
	public int getSeconds();
	public I_Time getTime();
	public int getYear();
	public I_DateTime getAddDays(int amount);
	public I_DateTime getAddHours(int amount);
	public I_DateTime getAddMinutes(int amount);
	public String toStringIT();
	public String toStringFileSys();
	public String toString(Object... format);
}
