package com.belravel.nba.mobile.calendar.sync;

/** Told when a calendar update has finished; it may be called on any thread. */
public interface CalendarSyncListener {
    void onCalendarSyncComplete(boolean success);
}
