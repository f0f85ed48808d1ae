/*
 * A LinearLayoutManager that centre-snaps items with a LinearSnapHelper and reports both the
 * settled item and each item's offset. attach must run first: it stores the RecyclerView, installs
 * this manager and the snap helper, and adds a scroll listener. That listener re-runs
 * transformItems on every scroll step and fires the selection listener when a user drag comes to
 * rest. transformItems also runs after every layout pass, so items are scaled before any
 * scrolling. It does nothing until both a transformer and a RecyclerView are set.
 */
package com.alnovex.emvenue.tickets.thirdparty.paciolan.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A strip whose items snap to its centre: the item that comes to rest in the centre after the
 * user moved the strip is the selected one (told to the OnItemSelectedListener with its adapter position), and every visible
 * item is handed to the ItemTransformer with its distance from the centre (0 in the centre, 1 one
 * item width away).
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    public interface OnItemSelectedListener {
        void onItemSelected(RecyclerView recyclerView, View item, int position);
    }

    public interface ItemTransformer {
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private RecyclerView recyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private ItemTransformer itemTransformer;
    private OnItemSelectedListener onItemSelectedListener;
    /** Set by the user's drag: only a strip the user moved selects the item it comes to rest on. */
    private boolean dragged;

    public GalleryLayoutManager(int orientation) {
        // With reverseLayout false, position 0 sits at the left or top.
        super(null, orientation, false);
    }

    /** Lays out recyclerView's items and starts at selectedPosition. */
    public void attach(RecyclerView recyclerView, int selectedPosition) {
        this.recyclerView = recyclerView;
        // This is set before the snap helper is attached, because the helper works through the
        // RecyclerView's layout manager when it snaps.
        recyclerView.setLayoutManager(this);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                transformItems();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Only a drag sets the flag. A fling by the finger still counts, since it passes
                // DRAGGING, SETTLING and then IDLE. scrollToPosition and programmatic smooth
                // scrolls never reach DRAGGING.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    dragged = true;
                }
                // Acts only on IDLE after a drag. The snap helper's settling scroll after release
                // passes through SETTLING first, so the report waits until the item is centred.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !dragged || onItemSelectedListener == null) {
                    return;
                }
                // The flag is cleared before reporting, so one drag yields at most one selection
                // even if more IDLE states follow.
                dragged = false;
                // findSnapView gives the child nearest the centre, or null when no child is laid
                // out.
                View centre = snapHelper.findSnapView(GalleryLayoutManager.this);
                if (centre != null) {
                    onItemSelectedListener.onItemSelected(rv, centre, getPosition(centre));
                }
            }
        });
        // The position is applied on the next layout pass; onLayoutCompleted then runs the
        // transformer on the new children.
        scrollToPosition(selectedPosition);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
    }

    private void transformItems() {
        if (itemTransformer == null || recyclerView == null) {
            return;
        }
        // The centre of the strip along the scrolling axis, in pixels; for example, 540 for a
        // horizontal strip 1080 wide.
        float centre = (getOrientation() == HORIZONTAL ? getWidth() : getHeight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            float size = getOrientation() == HORIZONTAL ? child.getWidth() : child.getHeight();
            float childCentre = getOrientation() == HORIZONTAL
                    ? (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f
                    : (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            // This is a signed offset in item sizes. An item 300 wide centred at 840 in a
            // 1080-wide strip gives (840 − 540) / 300 = 1, to the right of centre; items to the
            // left get negatives. A child of zero size gets 0.
            float fraction = size > 0 ? (childCentre - centre) / size : 0f;
            itemTransformer.transformItem(this, child, fraction);
        }
    }
}
