/*
 * Shrinks a single-line label until it fits. Each time the width or the text changes, fit measures
 * the text with a copy of the view's paint. It always starts again from the largest size, so
 * shorter text can grow back. The largest size is captured once, after the parent constructor has
 * applied the layout's size.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A single-line label that shrinks its text, down to a floor, until it fits the view's width
 * (scores and similar values that must not wrap). The size set from the layout is the largest.
 */
public class AutoResizeFontTextView extends FontTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSizePx;
    private final Paint measurePaint = new Paint();

    public AutoResizeFontTextView(Context context) {
        this(context, null);
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read after super, so the size from XML or the style is included.
        maxTextSizePx = getTextSize();
        setSingleLine(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fit(getWidth());
    }

    private void fit(int viewWidth) {
        // Compound padding covers the padding plus any compound drawables.
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Skips calls made before the view has a width, such as during construction, and any made
        // while maxTextSizePx is still 0.
        if (available <= 0 || maxTextSizePx <= 0) {
            return;
        }
        float minPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        String text = getText().toString();
        float size = maxTextSizePx;
        measurePaint.set(getPaint());
        measurePaint.setTextSize(size);
        // Steps down one pixel at a time, and stops at the floor even if the text still does not
        // fit.
        while (size > minPx && measurePaint.measureText(text) > available) {
            size -= 1f;
            measurePaint.setTextSize(size);
        }
        // Setting the size only when it changes avoids a re-layout when the size is already right.
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
