/*
 * Keeps the month shown as a mutable first-of-month calendar. It rebuilds the whole grid of week
 * rows from the adapter whenever the month, the selection or the adapter changes. A month change
 * tells the change listener first, then rebuilds. A tapped cell tells the click listener, then
 * selects its day, which rebuilds the grid and notifies the adapter. Callers only ever see copies
 * of the month.
 */
package com.belravel.common.android.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A month grid: one row per week, seven cells a row, each cell asked of the
 * {@link CalendarAdapter}. The weeks are whole, so the first and last rows carry days of the
 * neighbouring months. Tapping a cell selects its day. It starts on the month of today.
 */
public class CalendarView extends LinearLayout {
    /**
     * The reference is fixed, but setMonth and the month steps change the calendar in place.
     */
    private final GregorianCalendar month = firstOfMonth(new GregorianCalendar());
    private GregorianCalendar selected;
    private CalendarAdapter adapter;
    private OnCalendarChangeListener changeListener;
    private OnCalendarClickListener clickListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The listener hears the month shown now at once, and every later change. */
    public void setOnCalendarChangeListener(OnCalendarChangeListener listener) {
        changeListener = listener;
        if (listener != null) {
            listener.onMonthChanged(this, getCurrentMonth());
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setCalendarAdapter(CalendarAdapter adapter) {
        this.adapter = adapter;
        invalidateDays();
    }

    /** The first day of the month shown. */
    public GregorianCalendar getCurrentMonth() {
        // A clone, so callers cannot move the shown month by changing the result.
        return (GregorianCalendar) month.clone();
    }

    /** Shows the month that holds this date. */
    public void setMonth(GregorianCalendar date) {
        month.setTimeInMillis(firstOfMonth(date).getTimeInMillis());
        monthChanged();
    }

    public void incrementMonth() {
        // Stepping from day 1 avoids the day-of-month clamping that would otherwise move the 31st
        // into a shorter month.
        month.add(Calendar.MONTH, 1);
        monthChanged();
    }

    public void decrementMonth() {
        month.add(Calendar.MONTH, -1);
        monthChanged();
    }

    /** Marks this day selected, rebuilds the cells and tells the adapter. */
    public void selectDay(GregorianCalendar date) {
        // The stored copy cannot be moved by later changes to the caller's object. The month shown
        // does not change, even for a day of a neighbouring month.
        selected = (GregorianCalendar) date.clone();
        invalidateDays();
        if (adapter != null) {
            adapter.selectDay(date);
        }
    }

    /** Asks the adapter again for every cell of the month shown. */
    public void invalidateDays() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        GregorianCalendar today = new GregorianCalendar();
        GregorianCalendar day = getCurrentMonth();
        // Counts the days from the week's first day to the 1st. A month starting on Wednesday (4)
        // with Sunday (1) as the first day gives (4 - 1 + 7) % 7 = 3, so the grid starts three
        // days earlier.
        int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DATE, -lead);
        // At least one week is built. Rows keep coming while the day after a week is still in the
        // month, so a month takes four to six rows.
        do {
            LinearLayout week = new LinearLayout(getContext());
            week.setOrientation(HORIZONTAL);
            for (int i = 0; i < 7; i++) {
                final GregorianCalendar date = (GregorianCalendar) day.clone();
                // Comparing only the month number is enough, because the grid never goes beyond
                // the month and its two neighbours.
                boolean inMonth = date.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                View cell = adapter.getDay(date, inMonth, sameDay(date, selected), sameDay(date, today));
                if (cell != null) {
                    cell.setOnClickListener(v -> {
                        if (clickListener != null) {
                            clickListener.onCalendarClick(this, date);
                        }
                        selectDay(date);
                    });
                    week.addView(cell);
                }
                day.add(Calendar.DATE, 1);
            }
            addView(week);
        } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
    }

    private void monthChanged() {
        if (changeListener != null) {
            changeListener.onMonthChanged(this, getCurrentMonth());
        }
        invalidateDays();
    }

    private static GregorianCalendar firstOfMonth(GregorianCalendar date) {
        GregorianCalendar first = new GregorianCalendar(date.get(Calendar.YEAR), date.get(Calendar.MONTH), 1);
        return first;
    }

    private static boolean sameDay(GregorianCalendar a, GregorianCalendar b) {
        // Year and day of year are compared, so the time of day does not matter.
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
