/*
 * Gives typed access to the seven text views of the statistics header layout and provides
 * factories to inflate that layout or bind an existing view to it. The class declares no bindable
 * variables, so callers only read the view fields. Each short factory passes DataBindingUtil's
 * default component to the matching longer one, which names R.layout.cell_fcc_statistic_header and
 * casts the result to this type.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellFccStatisticHeaderBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView A;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView g;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gs;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView mins;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView player;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pos;

    protected CellFccStatisticHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView A, androidx.appcompat.widget.AppCompatTextView g, androidx.appcompat.widget.AppCompatTextView gp, androidx.appcompat.widget.AppCompatTextView gs, androidx.appcompat.widget.AppCompatTextView mins, androidx.appcompat.widget.AppCompatTextView player, androidx.appcompat.widget.AppCompatTextView pos) {
        // _localFieldCount tells the base class how many observed fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.g = g;
        this.gp = gp;
        this.gs = gs;
        this.mins = mins;
        this.player = player;
        this.pos = pos;
    }

    @NonNull
    public static CellFccStatisticHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so callers without a custom binding component use this
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellFccStatisticHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the header layout into root, attaching it only if attachToRoot
        // is true, and returns the binding for it.
        return (CellFccStatisticHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_fcc_statistic_header, root, attachToRoot, component);
    }

    @NonNull
    public static CellFccStatisticHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellFccStatisticHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the view comes back detached, and no parent layout
        // params are applied during inflation.
        return (CellFccStatisticHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_fcc_statistic_header, null, false, component);
    }

    /**
     * For a view already inflated from the header layout, such as one recycled in a list.
     */
    public static CellFccStatisticHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellFccStatisticHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the base class check the view and pick the binding class for this
        // layout.
        return (CellFccStatisticHeaderBinding)bind(component, view, R.layout.cell_fcc_statistic_header);
    }
}
