/*
 * Base for the calendar models. Subclasses fill the inherited map with one value per day and
 * register each dated Event through addEvent, which keeps the events list sorted. Because the list
 * is sorted, the query methods can read the earliest and latest event by index. The next-event and
 * month queries compare against midnight or the first of a month, built in the default time zone.
 */
package com.belravel.nba.mobile.calendar.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A calendar's data: a map from each day to what happens on it, and the events in date order for
 * finding the next one and paging between months. A feed's dates read "yyyy-MM-dd", optionally
 * followed by "'T'HH:mm" or "'T'HH:mm:ss".
 */
public abstract class CalendarData<V> extends HashMap<Event.EventDate, V> {
    /**
     * Tried longest first because DateFormat.parse reads only a prefix: the date-only pattern
     * would accept a text with a time and drop the time. With lenient parsing off, a date-only
     * text fails the two time patterns and falls through to the last one.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd"};

    protected final List<Event> events = new ArrayList<>();

    /** Adds an event to the date order; the subclass puts the day's value in the map itself. */
    protected void addEvent(Event event) {
        events.add(event);
        // Re-sorts after every add so the list is always ordered by date_cal. The first entry is
        // then the earliest event and the last entry the latest, which the other methods rely on.
        Collections.sort(events, Comparator.comparing(e -> e.date_cal));
    }

    /** The first event from the start of today on, or null when none is left. */
    public Event getNextFutureEvent() {
        GregorianCalendar today = new GregorianCalendar();
        // Midnight today in the default zone: an event at 09:00 today is not before it, so it is
        // still returned after 09:00 has passed.
        GregorianCalendar start = new GregorianCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        for (Event event : events) {
            if (!event.date_cal.before(start)) {
                return event;
            }
        }
        return null;
    }

    /** The last event of the calendar, or null when it has none. */
    public Event getLatestEvent() {
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    /** True when an event falls in the month of today. */
    public boolean hasEventInCurrentMonth() {
        GregorianCalendar first = firstOfMonth(new GregorianCalendar());
        GregorianCalendar next = (GregorianCalendar) first.clone();
        // Makes the half-open range from the first of this month up to the first of next month;
        // for a date in March it runs from March 1 00:00 up to, but excluding, April 1.
        next.add(Calendar.MONTH, 1);
        for (Event event : events) {
            if (!event.date_cal.before(first) && event.date_cal.before(next)) {
                return true;
            }
        }
        return false;
    }

    /** True when an event falls before the month of this date. */
    public boolean hasEventBeforeMonth(GregorianCalendar month) {
        return !events.isEmpty() && events.get(0).date_cal.before(firstOfMonth(month));
    }

    /** True when an event falls after the month of this date. */
    public boolean hasEventAfterMonth(GregorianCalendar month) {
        GregorianCalendar next = firstOfMonth(month);
        next.add(Calendar.MONTH, 1);
        // Only the latest event is checked: if it is on or after the first of the following month,
        // some event lies after the given month.
        return !events.isEmpty() && !events.get(events.size() - 1).date_cal.before(next);
    }

    /** The feed's date as a calendar, or null when it reads none of the patterns. */
    public static GregorianCalendar parseDate(String text) {
        for (String pattern : DATE_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing rejects values such as month 13 instead of rolling them into the
                // next year, so the next pattern is tried.
                format.setLenient(false);
                GregorianCalendar date = new GregorianCalendar();
                date.setTime(format.parse(text));
                return date;
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static GregorianCalendar firstOfMonth(GregorianCalendar date) {
        // The time fields are left at zero, so the result is midnight on the 1st in the default
        // zone.
        return new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
    }
}
