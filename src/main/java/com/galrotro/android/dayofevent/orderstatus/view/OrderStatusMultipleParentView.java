/*
 * A nested list that stores child models through setData and shows them only when onChanged passes
 * them to setModels. setData itself changes nothing on screen.
 */
package com.galrotro.android.dayofevent.orderstatus.view;

import android.content.Context;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.Collections;
import java.util.List;

/** An order-status block that lists its child rows (Epoxy models) in a nested list. */
public class OrderStatusMultipleParentView extends EpoxyRecyclerView {

    /**
     * Starts empty, so onChanged before any setData shows no rows.
     */
    private List<? extends EpoxyModel<?>> data = Collections.emptyList();

    public OrderStatusMultipleParentView(Context context) {
        super(context);
        // Off, so the inner list does not take scroll gestures from the outer list around it.
        setNestedScrollingEnabled(false);
    }

    public void setData(List<? extends EpoxyModel<?>> data) {
        this.data = data == null ? Collections.<EpoxyModel<?>>emptyList() : data;
    }

    /** Shows the rows set since the last bind. */
    public void onChanged() {
        setModels(data);
    }
}
