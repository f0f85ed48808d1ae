/*
 * A vertical, centred pair of text views built in code, with the month above a larger day number;
 * setDate fills both.
 */
package com.belravel.nba.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A calendar-leaf date: the short month name above the day of the month ("MAR" over "14"). */
public class DateWidget extends LinearLayout {
    private final TextView month;
    private final TextView day;

    public DateWidget(Context context) {
        // Chains to the attribute constructor, so both paths build the same two views.
        this(context, null);
    }

    public DateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        month = new TextView(context);
        day = new TextView(context);
        // 24 in scaled pixels, the unit setTextSize uses by default.
        day.setTextSize(24);
        addView(month);
        addView(day);
    }

    /** Shows this date; null shows nothing. */
    public void setDate(Date date) {
        // Makes a new formatter on each call in the device locale, then upper-cases the month name
        // in that same locale, so the label follows the device language.
        month.setText(date == null ? "" : new SimpleDateFormat("MMM", Locale.getDefault()).format(date).toUpperCase(Locale.getDefault()));
        day.setText(date == null ? "" : new SimpleDateFormat("d", Locale.getDefault()).format(date));
    }
}
