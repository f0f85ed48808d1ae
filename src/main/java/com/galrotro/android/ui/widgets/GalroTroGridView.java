/*
 * A GridView that turns raw scroll callbacks into simple up or down events for one optional
 * listener. Every constructor ends in initialize, which installs an internal scroll listener. On
 * each callback that listener compares the current vertical offset with the last one it saw.
 * Calling setOnScrollListener from outside would replace that listener and stop these events.
 */
package com.galrotro.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.GridView;

public class GalroTroGridView extends GridView {

    /**
     * Offset from the previous callback, starting at 0. Moving from 120 to 180 reports down,
     * moving from 180 to 150 reports up, and an equal offset reports nothing.
     */
    private int initialScroll = 0;
    /**
     * May stay null, so each call to it is guarded.
     */
    ScrollListener listener;

    public GalroTroGridView(Context context) {
        this(context, null);
    }

    public GalroTroGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalroTroGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    private void initialize() {
        OnScrollListener onScrollListener = new OnScrollListener() {
            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                int currentScroll = GalroTroGridView.this.computeVerticalScrollOffset();
                if (currentScroll > initialScroll){
                    if (listener != null){
                        listener.onScrollDown();
                    }
                } else {
                    if (currentScroll < initialScroll){
                        if (listener != null){
                            listener.onScrollUp();
                        }
                    }
                }
                // Stored on every callback, even when the offset has not changed, so each
                // comparison uses the immediately preceding offset.
                initialScroll = currentScroll;
            }

            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }
        };
        setOnScrollListener(onScrollListener);
    }

    public void setListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener{
        void onScrollUp();
        void onScrollDown();
    }
}
