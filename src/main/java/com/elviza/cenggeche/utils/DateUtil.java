/*
 * Parses time texts with SimpleDateFormat in strict mode, puts the result into a Calendar and
 * reads one field from it. Every call builds its own formatter, so no state is shared between
 * calls. All of it works in the default time zone and locale, and the getters expect text that
 * fits the given pattern.
 */
package com.elviza.cenggeche.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Parses and formats the time texts of the picker. Every getter parses its time with the given
 * pattern.
 */
public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static int getYear(String time, String pattern) {
        return getField(time, pattern, Calendar.YEAR);
    }

    /**
     * @return the month, from 1 to 12
     */
    public static int getMonth(String time, String pattern) {
        // Calendar counts months from 0, so February is read as 1 and returned as 2.
        return getField(time, pattern, Calendar.MONTH) + 1;
    }

    public static int getDay(String time, String pattern) {
        return getField(time, pattern, Calendar.DAY_OF_MONTH);
    }

    public static int getHour(String time, String pattern) {
        // HOUR_OF_DAY runs from 0 to 23, so afternoon hours come back as 13 and above.
        return getField(time, pattern, Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(String time, String pattern) {
        return getField(time, pattern, Calendar.MINUTE);
    }

    public static int getSecond(String time, String pattern) {
        return getField(time, pattern, Calendar.SECOND);
    }

    /**
     * @return the number of days in the month of the time
     */
    public static int getDayOfMonth(String time, String pattern) {
        // getActualMaximum follows that year's calendar, so a February in a leap year gives 29.
        return toCalendar(time, pattern).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * @return the date plus the minutes, in yyyy-MM-dd HH:mm:ss form
     */
    public static String addMin(Date date, int minutes) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.add carries into the larger fields, so adding minutes near midnight also moves
        // the day and, at a month's end, the month.
        cal.add(Calendar.MINUTE, minutes);
        return formatDate(cal.getTime(), DEFAULT_PATTERN);
    }

    public static Date str2Date(String str) {
        return str2Date(str, DEFAULT_PATTERN);
    }

    /**
     * @return the parsed date, or null when the text does not fit the pattern
     */
    public static Date str2Date(String str, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // Strict parsing rejects out-of-range fields, such as a month of 13, instead of rolling
        // them into the next year.
        format.setLenient(false);
        try {
            return format.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    private static int getField(String time, String pattern, int field) {
        return toCalendar(time, pattern).get(field);
    }

    private static Calendar toCalendar(String time, String pattern) {
        // getInstance uses the default time zone, the same one SimpleDateFormat parsed in, so
        // fields come back as they were written.
        Calendar cal = Calendar.getInstance();
        cal.setTime(str2Date(time, pattern));
        return cal;
    }
}
