/*
 * Checks that MDate and MDateTime parse several written forms, count days between dates and print
 * as day.month.year, and that a day past the end of its month is refused.
 */
package de.mn77.base.data.type.datetime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.mn77.base.error.Err_Runtime;

import org.junit.jupiter.api.Test;

class MDateTest {

	@Test
	void parseDiffAndText() {
		// From March 1 to March 31 is 31 - 1 = 30 days, so the start day is not counted.
		assertEquals(30, new MDate("2024-03-01").diffDays(new MDate(2024, 3, 31)));
		assertEquals("01.02.2024", new MDate("1.2.2024").toString());
		assertEquals("29.12.2006 17:39:58", new MDateTime("20061229173958").toString());
		assertEquals("20.02.2009 10:41:53", new MDateTime("2009.02.20_10.41.53").toString());
	}

	@Test
	void outOfRange() {
		assertThrows(Err_Runtime.class, () -> new MDate(2024, 2, 30));
	}
}
