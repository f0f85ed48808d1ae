/*
 * Lays every page out side by side at full width, and pages by scrolling the layout itself to
 * selected times width. A gesture detector watches all touches without taking them from the pages.
 * It turns horizontal flings into one-page steps and single taps into listener calls.
 */
package com.belravel.common.android.ui.flinger;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages side by side, one shown at a time at the layout's width; a fling left or right shows the
 * next or the previous page, and a tap is reported to the listener. Adding or removing a page
 * reports the new count.
 */
public class HorizontalFlingerLayout extends ViewGroup {
    private FlingerListener listener;
    private int selected;
    private final GestureDetector gestures;

    public HorizontalFlingerLayout(Context context) {
        this(context, null);
    }

    public HorizontalFlingerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event lets the detector go on to report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are more vertical than horizontal are left alone.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // Negative velocity means the finger moved left, which shows the next page: from
                // page 1, a left fling selects 2. There is no wrap-around at either end.
                select(selected + (velocityX < 0 ? 1 : -1));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null) {
                    listener.onFlingerClicked();
                }
                return false;
            }
        });
    }

    public void setFlingerListener(FlingerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        countChanged();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        countChanged();
    }

    private void countChanged() {
        // Keeps the index in range. Removing a page while the third of three is shown gives min(2,
        // 1) = 1, and with no pages the index is 0.
        selected = Math.max(0, Math.min(selected, getChildCount() - 1));
        // Before the first layout the width is 0; onLayout scrolls again once the width is known.
        scrollTo(selected * getWidth(), 0);
        if (listener != null) {
            listener.onChildCountChanged(getChildCount(), selected);
        }
    }

    private void select(int index) {
        if (index < 0 || index >= getChildCount() || index == selected) {
            return;
        }
        selected = index;
        scrollTo(selected * getWidth(), 0);
        if (listener != null) {
            listener.onSelectedChildChanged(selected);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        // Never intercepts, so the pages still get their touches while the detector watches them.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Every page is measured at exactly the layout's width.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Heights are measured as wrap content, ignoring each child's own layout params. The
            // tallest page sets the height, within the parent's limit.
            child.measure(childWidth, getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i spans from i to i+1 widths in the layout's own coordinates, starting at the
            // top.
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        scrollTo(selected * width, 0);
    }
}
