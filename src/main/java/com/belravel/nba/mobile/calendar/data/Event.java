/*
 * A dated calendar item plus a day-only key. CalendarData subclasses store their values under an
 * EventDate, so every item of one day lands in the same map entry whatever its time.
 */
package com.belravel.nba.mobile.calendar.data;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Something on a calendar: its date and time. */
public class Event implements Serializable {
    public GregorianCalendar date_cal;

    public Event(GregorianCalendar date_cal) {
        this.date_cal = date_cal;
    }

    /** A calendar day (year, month, day of month) as a map key: any time of the day is the same key. */
    public static class EventDate implements Serializable {
        private final int year;
        private final int month;
        private final int day;

        public EventDate(GregorianCalendar date) {
            year = date.get(Calendar.YEAR);
            month = date.get(Calendar.MONTH);
            day = date.get(Calendar.DAY_OF_MONTH);
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof EventDate)) {
                return false;
            }
            EventDate that = (EventDate) other;
            // The hour and minute are never stored, so two calendars on the same day compare
            // equal.
            return year == that.year && month == that.month && day == that.day;
        }

        @Override
        public int hashCode() {
            // Uses the zero-based Calendar.MONTH. For 15 March 2024 this gives (2024*12 + 2)*31 +
            // 15 = 753005. Equal days always give equal hashes, which is what the map needs.
            return (year * 12 + month) * 31 + day;
        }
    }
}
