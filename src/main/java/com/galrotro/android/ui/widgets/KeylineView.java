/*
 * Draws a thin divider whose look is applied in two steps. setFaded and setIdName only store
 * values, and onChanged must be called afterwards to put them on the view as the background colour
 * and the content description. Measuring always gives a height of at least one pixel and takes the
 * width from the parent's spec.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A one-pixel divider line for lists. A faded line is drawn lighter; the id name is kept for
 * test and accessibility lookups.
 */
public class KeylineView extends View {

    private boolean faded;

    private String idName;

    public KeylineView(Context context) {
        this(context, null);
    }

    public KeylineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFaded(boolean faded) {
        this.faded = faded;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdName() {
        return idName;
    }

    /** Applies the properties set since the last bind. */
    public void onChanged() {
        // Both colours are black; faded uses alpha 0x1F and the normal line uses 0x3D, so the
        // faded line is more transparent.
        setBackgroundColor(faded ? Color.argb(0x1F, 0, 0, 0) : Color.argb(0x3D, 0, 0, 0));
        setContentDescription(idName);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // applyDimension with a pixel unit returns its value unchanged, so this is 1, and Math.max
        // keeps the height from ever being 0.
        int height = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 1,
                getResources().getDisplayMetrics()));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
