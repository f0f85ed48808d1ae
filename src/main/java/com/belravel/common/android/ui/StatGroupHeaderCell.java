/*
 * A bold header row. Its click handler reads listener and object at tap time, so a reused cell can
 * be given a new section and listener after it is built.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A section header line of a stats list. A tap tells the listener which section ({@link #object})
 * the header stands for.
 */
public class StatGroupHeaderCell extends LinearLayout {
    public final TextView header;
    public StatsGroupHeaderCellListener listener;
    public Object object;

    public StatGroupHeaderCell(Context context) {
        super(context);
        // Six dp converted by density and truncated: at density 2.75 that is 16.5, cut to 16
        // pixels.
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        header = new TextView(context);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // With no listener set, taps do nothing.
            if (listener != null) {
                listener.onHeaderClicked(this, object);
            }
        });
    }

    /** Hears taps on a header. */
    public interface StatsGroupHeaderCellListener {
        void onHeaderClicked(StatGroupHeaderCell cell, Object object);
    }
}
