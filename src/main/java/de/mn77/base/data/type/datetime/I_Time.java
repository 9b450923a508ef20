/*
 * Declares a time of day in hours, minutes and seconds, with a difference in seconds, shifts by
 * each unit, rounding of the seconds and text forms.
 */
package de.mn77.base.data.type.datetime;

import de.mn77.base.data.I_Comparable;

public interface I_Time extends I_Comparable<I_Time> {

	public int diffSeconds(I_Time other);
	public int getHours();
	public int getMinutes();
	public int getSeconds();
	public I_Time getAddHours(int amount);
	public I_Time getAddMinutes(int amount);
	public I_Time getAddSeconds(int amount);
	public I_Time getRoundSec();
	public String toStringIT();
	public String toString(Object... form);
}
