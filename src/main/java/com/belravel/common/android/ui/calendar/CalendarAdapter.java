package com.belravel.common.android.ui.calendar;

import android.view.View;

import java.util.GregorianCalendar;

/** Supplies the day cells of a {@link CalendarView} and hears which day is selected. */
public interface CalendarAdapter {
    /**
     * The cell for this date. inMonth is false for the days of the neighbouring months that fill
     * the first and last week. May return null (before the data has arrived): the cell stays empty.
     */
    View getDay(GregorianCalendar date, boolean inMonth, boolean selected, boolean today);

    /** Called when the calendar selects this day. */
    void selectDay(GregorianCalendar date);
}
