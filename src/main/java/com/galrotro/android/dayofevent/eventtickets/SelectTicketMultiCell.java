/*
 * A padded text row that hands its URL to a click handler when tapped. Both values arrive through
 * setters and sit in fields. The click listener is installed once in the constructor and reads the
 * fields at tap time, so later setters take effect without reinstalling it. onChanged then turns
 * the row on only when a URL is set.
 */
package com.galrotro.android.dayofevent.eventtickets;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The ticket-selection row for tickets held in several groups; a tap hands the multi-ticket URL to
 * the click handler.
 */
public class SelectTicketMultiCell extends AppCompatTextView {

    private String multiUrl;

    private Function1<? super String, Unit> onClick;

    public SelectTicketMultiCell(Context context) {
        super(context);
        // 16dp is converted to pixels for the screen density and rounded. For example, density 2.0
        // gives 32px on every side.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        setOnClickListener(v -> {
            // A tap with no handler or no URL does nothing.
            if (onClick != null && multiUrl != null) {
                onClick.invoke(multiUrl);
            }
        });
    }

    public void setMultiUrl(String multiUrl) {
        this.multiUrl = multiUrl;
    }

    public void setOnClick(Function1<? super String, Unit> onClick) {
        this.onClick = onClick;
    }

    /** Applies the values set since the last bind: the row is enabled only with a URL. */
    public void onChanged() {
        setEnabled(multiUrl != null);
    }
}
