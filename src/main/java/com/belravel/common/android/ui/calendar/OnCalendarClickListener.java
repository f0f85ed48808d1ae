/*
 * Callback run before the tapped day is selected, with that cell's own date.
 */
package com.belravel.common.android.ui.calendar;

import java.util.GregorianCalendar;

/** Hears a tap on a day of a {@link CalendarView}. */
public interface OnCalendarClickListener {
    void onCalendarClick(CalendarView calendar, GregorianCalendar date);
}
