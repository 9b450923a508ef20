/*
 * Lists date-part tokens and defines ordered patterns that alternate tokens with literal separator
 * strings, read left to right.
 */
package de.mn77.base.data.type.datetime.format;

public enum FORM_DATE {

	// --- YEAR ---
	JAHR, YEAR_2, YEAR_4,

	// --- MONTH ---
	MONAT, MONAT_2, MONAT_TEXT, MONAT_TEXT_3,

	// --- WEEK ---
	WOCHE, WOCHE_2, WOCHE_MONAT, WOCHE_MONAT_1,

	// --- DAY ---
	TAG, TAG_2, TAG_WOCHE, TAG_WOCHE_1, TAG_WOCHE_TEXT_2, TAG_WOCHE_TEXT_3, TAG_WOCHE_TEXT, TAG_JAHR_3, TAG_JAHR, _HEUTE, _SCHALTJAHR, _ALLE_TAGE_MONAT;

	public final static Object[] GROUP_IT           = new Object[] { FORM_DATE.YEAR_4, "-", FORM_DATE.MONAT_2, "-", FORM_DATE.TAG_2 };
	/**
	 * Both GROUP_DEFAULT patterns order day, month and year with dots, and differ only in the year
	 * token.
	 */
	public final static Object[] GROUP_DEFAULT      = new Object[] { FORM_DATE.TAG_2, ".", FORM_DATE.MONAT_2, ".", FORM_DATE.YEAR_4 };
	public final static Object[] GROUP_DEFAULT_SHORT = new Object[] { FORM_DATE.TAG_2, ".", FORM_DATE.MONAT_2, ".", FORM_DATE.YEAR_2 };
}
