/*
 * Declares the seven typed text views and the single StatPlayerModel variable for the statistic
 * player row, plus factories that inflate or bind that layout. Its view fields use the same names
 * as the header binding's, except that the name column is playerName here and player there. The
 * base class stores the views handed in by a subclass and returns mPlayer from getPlayer. Storing
 * a new model and refreshing the views is left to the abstract setPlayer. The short factories pass
 * DataBindingUtil's default component on to the overloads that name
 * R.layout.cell_fcc_statistic_player.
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

public abstract class CellFccStatisticPlayerBinding extends androidx.databinding.ViewDataBinding {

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
    public final androidx.appcompat.widget.AppCompatTextView playerName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pos;
    // variables
    @Bindable
    protected com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel mPlayer;

    protected CellFccStatisticPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView A, androidx.appcompat.widget.AppCompatTextView g, androidx.appcompat.widget.AppCompatTextView gp, androidx.appcompat.widget.AppCompatTextView gs, androidx.appcompat.widget.AppCompatTextView mins, androidx.appcompat.widget.AppCompatTextView playerName, androidx.appcompat.widget.AppCompatTextView pos) {
        // The views arrive already found; this constructor only keeps them.
        super(_bindingComponent, _root, _localFieldCount);
        this.A = A;
        this.g = g;
        this.gp = gp;
        this.gs = gs;
        this.mins = mins;
        this.playerName = playerName;
        this.pos = pos;
    }
    /**
     * Implementations are expected to store the model and schedule a rebind so the row's text
     * views follow it.
     */
    public abstract void setPlayer(@Nullable com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel Player);
    @Nullable
    public com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel getPlayer() {
        // Returns the last model given to setPlayer, or null if none has been set.
        return mPlayer;
    }

    @NonNull
    public static CellFccStatisticPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellFccStatisticPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the player-row layout and casts the result to this binding type; attachToRoot
        // decides whether the row is added to root.
        return (CellFccStatisticPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_fcc_statistic_player, root, attachToRoot, component);
    }

    @NonNull
    public static CellFccStatisticPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellFccStatisticPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned row is detached and its layout params are not
        // resolved against a parent.
        return (CellFccStatisticPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_fcc_statistic_player, null, false, component);
    }

    public static CellFccStatisticPlayerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellFccStatisticPlayerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the player-row layout; the layout id lets the base
        // class check it and pick the matching binding class.
        return (CellFccStatisticPlayerBinding)bind(component, view, R.layout.cell_fcc_statistic_player);
    }
}
