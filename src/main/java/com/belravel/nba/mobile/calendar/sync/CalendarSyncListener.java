/*
 * Lets callers of updateCalendar learn, once per call, whether the calendar write succeeded.
 */
package com.belravel.nba.mobile.calendar.sync;

/** Told on the main thread when a calendar update has finished. */
public interface CalendarSyncListener {
    void onCalendarSyncComplete(boolean success);
}
