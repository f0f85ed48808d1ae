/*
 * Adapts a list of items to rows. The position-based BaseAdapter calls look up the item and pass
 * it to item-based hooks that subclasses override. setItems replaces the backing list as a whole,
 * then asks the list view to redraw.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over an ArrayList. Subclasses make each row in {@link #getView(View, Object, int)}
 * from the recycled view (null when there is none) and the row's item; the view type and enabled
 * state may be decided per item.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final ViewFormatter format = new ViewFormatter();
    protected ArrayList<T> items;

    public ArrayListAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public ArrayListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        // A given list is kept as is, not copied, so the caller's later edits to it show after
        // notifyDataSetChanged.
        this.items = items == null ? new ArrayList<T>() : items;
    }

    /** Shows these items in place of the current ones. */
    public void setItems(List<T> newItems) {
        // The copy detaches the adapter from the caller's list. newItems must not be null, because
        // the ArrayList constructor throws on null.
        items = new ArrayList<>(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay the same across setItems.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemViewType(getItem(position));
    }

    /**
     * Any value other than 0 also needs getViewTypeCount overridden, since BaseAdapter reports one
     * type and the list view expects types from 0 to count minus 1.
     */
    public int getItemViewType(T item) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        return isEnabled(getItem(position));
    }

    public boolean isEnabled(T item) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getView(convertView, getItem(position), position);
    }

    /** The row for this item; {@code convertView} is a recycled row of the same type, or null. */
    protected abstract View getView(View convertView, T item, int position);
}
