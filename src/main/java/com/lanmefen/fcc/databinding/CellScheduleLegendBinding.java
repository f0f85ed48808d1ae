/*
 * Gives typed access to the single addToCalendar image in the cell_schedule_legend layout, with no
 * bindable variable, so nothing is ever rebound from data. Each inflate and bind overload either
 * forwards with DataBindingUtil.getDefaultComponent() or calls ViewDataBinding with
 * R.layout.cell_schedule_legend.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellScheduleLegendBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView addToCalendar;

    /**
     * Stores the one view reference; _localFieldCount goes to the superclass unchanged.
     */
    protected CellScheduleLegendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addToCalendar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCalendar = addToCalendar;
    }
    @NonNull
    public static CellScheduleLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellScheduleLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CellScheduleLegendBinding>inflateInternal(inflater, R.layout.cell_schedule_legend, root, attachToRoot, component);
    }
    @NonNull
    public static CellScheduleLegendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellScheduleLegendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellScheduleLegendBinding>inflateInternal(inflater, R.layout.cell_schedule_legend, null, false, component);
    }
    /**
     * Expects a view already inflated from cell_schedule_legend.
     */
    public static CellScheduleLegendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellScheduleLegendBinding bind(@NonNull View view, @Nullable Object component) {
        return (CellScheduleLegendBinding)bind(component, view, R.layout.cell_schedule_legend);
    }
}
