/*
 * Plain JUnit tests of DateUtil and DecimalUtil that run on the JVM without Robolectric, in the
 * default time zone and locale.
 */
package com.elviza.cenggeche.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class UtilTest {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    @Test
    public void gettersReadEachFieldOfTheTime() {
        String time = "2024-02-09 07:05:03";
        assertEquals(2024, DateUtil.getYear(time, PATTERN));
        assertEquals(2, DateUtil.getMonth(time, PATTERN));
        assertEquals(9, DateUtil.getDay(time, PATTERN));
        assertEquals(7, DateUtil.getHour(time, PATTERN));
        assertEquals(5, DateUtil.getMinute(time, PATTERN));
        assertEquals(3, DateUtil.getSecond(time, PATTERN));
        // A leap year's February gives 29 days, and a common year's February gives 28.
        assertEquals(29, DateUtil.getDayOfMonth(time, PATTERN));
        assertEquals(28, DateUtil.getDayOfMonth("2023-02-01 00:00:00", PATTERN));
    }

    @Test
    public void addMinCrossesMidnightAndTheMonthsEnd() {
        Date date = DateUtil.str2Date("2026-01-31 23:50:15");
        // Twenty minutes added near midnight on a month's last day carry into both the next day
        // and the next month.
        assertEquals("2026-02-01 00:10:15", DateUtil.addMin(date, 20));
    }

    @Test
    public void str2DateGivesNullForTextThatDoesNotFitThePattern() {
        // The first text is too short for the default pattern, and the second does not fit HH:mm;
        // strict parsing turns both into null.
        assertNull(DateUtil.str2Date("14:10"));
        assertNull(DateUtil.str2Date("2026-12-16 14:10:00", "HH:mm"));
    }

    @Test
    public void keep2zeroHeadPadsToTwoDigits() {
        assertEquals("05", DecimalUtil.keep2zero_head("5"));
        assertEquals("12", DecimalUtil.keep2zero_head("12"));
        // Texts of two or more characters pass through unchanged, so a four-digit year keeps its
        // length.
        assertEquals("2026", DecimalUtil.keep2zero_head("2026"));
    }
}
