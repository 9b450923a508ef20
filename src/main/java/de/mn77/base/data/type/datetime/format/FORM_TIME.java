/*
 * Time tokens for FormDateTime; GROUP_HHMMSS lays them out with colons.
 */
package de.mn77.base.data.type.datetime.format;

public enum FORM_TIME {

	STD_2, MIN_2, SEK_2;

	public final static Object[] GROUP_HHMMSS = new Object[] { FORM_TIME.STD_2, ":", FORM_TIME.MIN_2, ":", FORM_TIME.SEK_2 };
}
