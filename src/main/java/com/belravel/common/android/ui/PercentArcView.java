/*
 * Draws a progress ring. The setters store a percentage, stroke width or colour and invalidate,
 * and onDraw redraws two arcs from these on the next frame. Both paints share the stroke width, so
 * the two arcs line up.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing a percentage: the arc for {@code percentage} (0 to 100, from the top, clockwise)
 * in the full colour and the rest of the ring in the empty colour.
 */
public class PercentArcView extends View {
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percentage;

    public PercentArcView(Context context) {
        this(context, null);
    }

    public PercentArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullPaint.setStyle(Paint.Style.STROKE);
        emptyPaint.setStyle(Paint.Style.STROKE);
        fullPaint.setColor(Color.DKGRAY);
        emptyPaint.setColor(Color.LTGRAY);
        setStrokeWidth(UiUtils.pixelsFromDips(4, context));
    }

    public void setStrokeWidth(int pixels) {
        fullPaint.setStrokeWidth(pixels);
        emptyPaint.setStrokeWidth(pixels);
        invalidate();
    }

    public void setFullColor(int color) {
        fullPaint.setColor(color);
        invalidate();
    }

    public void setEmptyColor(int color) {
        emptyPaint.setColor(color);
        invalidate();
    }

    public void setPercentage(float percentage) {
        // Out-of-range input is clamped: 150 becomes 100 and -5 becomes 0.
        this.percentage = Math.max(0f, Math.min(100f, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the ring is inset by half the stroke on each side;
        // otherwise the stroke would be clipped at the view edge.
        float inset = fullPaint.getStrokeWidth() / 2f;
        // The ring sits in a square of the shorter side, anchored at the top-left corner.
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        // At 25 percent the sweep is 90. The empty arc runs from 0 degrees for 270, and the full
        // arc runs from -90 (the top, since 0 is three o'clock) for 90.
        float sweep = 360f * percentage / 100f;
        canvas.drawArc(bounds, -90f + sweep, 360f - sweep, false, emptyPaint);
        canvas.drawArc(bounds, -90f, sweep, false, fullPaint);
    }
}
