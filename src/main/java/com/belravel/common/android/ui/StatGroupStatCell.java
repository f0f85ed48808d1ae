/*
 * Builds a horizontal row of two text views in code. Callers fill number and name through the
 * public fields.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One player line of a stats list: the player's number and name. */
public class StatGroupStatCell extends LinearLayout {
    public final View row_view;
    public final TextView name;
    public final TextView number;

    public StatGroupStatCell(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        // The row itself: this field is the same object as the cell.
        row_view = this;
        number = new TextView(context);
        number.setGravity(Gravity.END);
        // A fixed 32 dp column with its text aligned to the end keeps numbers of different widths
        // lined up.
        addView(number, new LayoutParams((int) (32 * getResources().getDisplayMetrics().density), LayoutParams.WRAP_CONTENT));
        name = new TextView(context);
        // Zero width with weight 1 gives the name all the width the number column leaves.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }
}
