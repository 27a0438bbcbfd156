/*
 * Pins the formats Tools returns for callers to split, compare or index into. It covers weekday
 * numbers and names, tomorrow as month/day and as a parseable date, zero padding of dates, the
 * mobile-number check, and the masked phone number.
 */
package com.quavalia.golf.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/** The date and name forms that callers split, compare or index into. */
public class ToolsTest {

	@Test
	public void weekRunsFromSundayZeroToSaturdaySixAsThreeCharacters() {
		// The first date is a Sunday and the second the Saturday after it, so the numbers run from
		// Sunday 0 to Saturday 6.
		Date sunday = Tools.getStringToDate("2016-05-01");
		assertEquals(0, Tools.getWeekOfDate(sunday));
		assertEquals(6, Tools.getWeekOfDate(Tools.getStringToDate("2016-05-07")));
		assertEquals("星期日", Tools.getWeekString(sunday));
	}

	@Test
	public void tomorrowComesAsMonthSlashDayAndAsAComparableDate() {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		// Split on "/", index 0 is the month counted from 1 and index 1 is the day.
		String[] monthDay = Tools.getTomorrowDayDate().split("/");
		assertEquals(tomorrow.get(Calendar.MONTH) + 1, Integer.parseInt(monthDay[0]));
		assertEquals(tomorrow.get(Calendar.DAY_OF_MONTH), Integer.parseInt(monthDay[1]));
		// dateOpt(1) gives the same string as getTomorrowDayDate2, and getStringToDate can parse
		// that string back to a date after now.
		assertEquals(Tools.dateOpt(1), Tools.getTomorrowDayDate2());
		assertTrue(Tools.getStringToDate(Tools.getTomorrowDayDate2()).compareTo(new Date()) > 0);
		// Single-digit months and days are padded to two digits.
		assertEquals("2016-05-03", Tools.getDate("2016-5-3"));
	}

	@Test
	public void mobileNumbersStartingWith16And19AreMobileNumbers() {
		assertTrue(Tools.isMobileNum("16612341234"));
		assertTrue(Tools.isMobileNum("19912341234"));
		// A "|" in place of a digit is refused.
		assertFalse(Tools.isMobileNum("1|812341234"));
	}

	@Test
	public void phoneNumberIsMaskedAndNullWhenNotAPhoneNumber() {
		// The middle four digits are masked: 138, then ****, then 1234.
		assertEquals("138****1234", Tools.getPhoneNumber("13812341234"));
		// The text "null" is treated like a null reference.
		assertNull(Tools.getPhoneNumber("null"));
		assertNull(Tools.getPhoneNumber(null));
	}
}
