/*
 * Holds date-and-time patterns that extend the date patterns with hour, minute and second tokens;
 * interface fields are implicitly public, static and final.
 */
package de.mn77.base.data.type.datetime.format;

public interface FORM_DATETIME {

	/**
	 * Separates parts only with hyphens and an underscore, with no colon or space.
	 */
	Object[] GROUP_FILESYS = new Object[] { FORM_DATE.YEAR_4, "-", FORM_DATE.MONAT_2, "-", FORM_DATE.TAG_2, "_", FORM_TIME.STD_2, "-", FORM_TIME.MIN_2, "-", FORM_TIME.SEK_2 };
	Object[] GROUP_IT      = new Object[] { FORM_DATE.YEAR_4, "-", FORM_DATE.MONAT_2, "-", FORM_DATE.TAG_2, " ", FORM_TIME.STD_2, ":", FORM_TIME.MIN_2, ":", FORM_TIME.SEK_2 };
	Object[] GROUP_DEFAULT = new Object[] { FORM_DATE.TAG_2, ".", FORM_DATE.MONAT_2, ".", FORM_DATE.YEAR_4, " ", FORM_TIME.STD_2, ":", FORM_TIME.MIN_2, ":", FORM_TIME.SEK_2 };
}
