/*
 * Both public methods parse the leading date of a string with a strict US-locale pattern and
 * return that month's short name. Null or unparsable input gives "". They differ only in which
 * date layout they expect at the start of the string.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.utils;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month of a Paciolan ticket's date, as the short month name the tickets screen lists months by.
 */
public class EmvenueTpUtility {

    private EmvenueTpUtility() {
    }

    /** The short month of a date-time "yyyy-MM-dd'T'HH:mm:ss" (or "yyyy-MM-dd ..."); "" otherwise. */
    public static String getDateMonth(String dateTime) {
        return monthOf(dateTime, "yyyy-MM-dd");
    }

    /** The short month of a date "MM/dd/yyyy ..." ; "" otherwise. */
    public static String getMonth(String dateTime) {
        return monthOf(dateTime, "MM/dd/yyyy");
    }

    private static String monthOf(String dateTime, String pattern) {
        if (dateTime == null) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict parsing rejects out-of-range fields such as month 13 or day 32 instead of rolling
        // them over into the next month or year.
        format.setLenient(false);
        try {
            // trim drops surrounding spaces. parse reads only as far as the pattern matches, so a
            // trailing time such as "T10:00:00" or " 7:30 PM" is ignored.
            Date date = format.parse(dateTime.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.MONTH is 0-based, as is the getShortMonths array, so month 03 gives index
            // 2. The names come from the device's default locale, not Locale.US.
            return new DateFormatSymbols().getShortMonths()[calendar.get(Calendar.MONTH)];
        } catch (ParseException e) {
            return "";
        }
    }
}
