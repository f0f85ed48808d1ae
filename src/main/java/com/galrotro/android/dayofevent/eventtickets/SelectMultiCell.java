/*
 * A padded text row that passes its stored URL to a click handler when tapped. The URL and the
 * handler are set separately, and onChanged then enables the row only when a URL is present. The
 * tap also checks both, so a missing handler or URL makes a tap do nothing.
 */
package com.galrotro.android.dayofevent.eventtickets;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The event-tickets row that opens the page for selecting several tickets at once; a tap hands the
 * page's URL to the click handler.
 */
public class SelectMultiCell extends AppCompatTextView {

    private String multiUrl;

    private Function1<? super String, Unit> onMultiClick;

    public SelectMultiCell(Context context) {
        super(context);
        // 16 dp converted to pixels for this display and rounded; for example, 32 px at a density
        // of 2.
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        setPadding(padding, padding, padding, padding);
        // One listener for the row's whole life. It reads the fields at tap time, so later setter
        // calls take effect without registering again.
        setOnClickListener(v -> {
            if (onMultiClick != null && multiUrl != null) {
                onMultiClick.invoke(multiUrl);
            }
        });
    }

    public void setMultiUrl(String multiUrl) {
        this.multiUrl = multiUrl;
    }

    public void setOnMultiClick(Function1<? super String, Unit> onMultiClick) {
        this.onMultiClick = onMultiClick;
    }

    /** Applies the values set since the last bind: the row is enabled only with a URL. */
    public void onChanged() {
        // The setters alone leave the enabled state unchanged, so this must run after them.
        setEnabled(multiUrl != null);
    }
}
