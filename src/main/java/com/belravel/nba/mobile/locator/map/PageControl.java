/*
 * Draws page dots as plain views in a centred horizontal row. It keeps the selected index in a
 * field, so rebuilding the dots keeps the selection.
 */
package com.belravel.nba.mobile.locator.map;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of page dots, one per page; the selected page's dot is opaque, the others faint. */
public class PageControl extends LinearLayout {
    private int selected;

    public PageControl(Context context) {
        this(context, null);
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setNumberOfDots(int count) {
        removeAllViews();
        // The dots are 8dp. On a density-2 screen size is 16px with 8px margins on every side,
        // which leaves dots 16px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // Every dot is opaque black, and selection is shown only through each view's alpha.
            shape.setColor(0xFF000000);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
        }
        // Reapplies the stored selection to the new dots, so a count set after setSelected still
        // marks the right dot.
        setSelected(selected);
    }

    /** Marks the dot of this page; an index past the dots marks none. */
    public void setSelected(int index) {
        // Stored even when out of range. For example, 5 with three dots marks none now, but it
        // marks the sixth dot once there are six. A negative index never matches.
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(i == index ? 1f : 0.3f);
        }
    }
}
