/*
 * Declares the typed view fields and the single player variable for the statistic leader cell,
 * plus factories that inflate or bind that layout. The base class stores the view references
 * handed in by its subclass's constructor and exposes mPlayer through getPlayer. Assigning it and
 * refreshing the views is left to the abstract setPlayer. The short factories pass
 * DataBindingUtil's default component on to the overloads that name
 * R.layout.cell_fcc_statistic_leader.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellFccStatisticLeaderBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Receives the image of the StatLeaderModel.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView photo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView playerName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statValue;
    // variables
    @Bindable
    protected com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel mPlayer;

    protected CellFccStatisticLeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView photo, androidx.appcompat.widget.AppCompatTextView playerName, androidx.appcompat.widget.AppCompatTextView statName, androidx.appcompat.widget.AppCompatTextView statValue) {
        // The views arrive already located by the subclass; this constructor only stores them.
        super(_bindingComponent, _root, _localFieldCount);
        this.photo = photo;
        this.playerName = playerName;
        this.statName = statName;
        this.statValue = statValue;
    }
    /**
     * Implementations store the model and schedule a rebind; getPlayer returns whatever was last
     * stored.
     */
    public abstract void setPlayer(@Nullable com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel Player);
    @Nullable
    public com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel getPlayer() {
        // Null until setPlayer is called, and null again after setPlayer(null).
        return mPlayer;
    }

    @NonNull
    public static CellFccStatisticLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellFccStatisticLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the leader layout and casts the result to this binding type.
        return (CellFccStatisticLeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_fcc_statistic_leader, root, attachToRoot, component);
    }

    @NonNull
    public static CellFccStatisticLeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellFccStatisticLeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a detached view, with no parent layout params applied during inflation.
        return (CellFccStatisticLeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_fcc_statistic_leader, null, false, component);
    }

    public static CellFccStatisticLeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellFccStatisticLeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view that was inflated from the leader layout.
        return (CellFccStatisticLeaderBinding)bind(component, view, R.layout.cell_fcc_statistic_leader);
    }
}
