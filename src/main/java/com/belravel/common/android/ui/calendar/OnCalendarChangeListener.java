/*
 * Callback that receives the calendar and a copy of the first day of the month it shows.
 */
package com.belravel.common.android.ui.calendar;

import java.util.GregorianCalendar;

/** Hears the month a {@link CalendarView} shows: at first and on every change. */
public interface OnCalendarChangeListener {
    void onMonthChanged(CalendarView calendar, GregorianCalendar month);
}
