/*
 * Declares typed handles for the thirteen views of the home-game schedule row and the schedule
 * item shown in it, together with static factories that inflate or attach that layout. Unlike the
 * away row, it has a buy-tickets button and no travel button. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the cell_schedule_game_home layout id and casts the
 * result to this type. The view fields are final and fixed by the constructor. mItem, read through
 * getItem, is the only changing state, and setItem is left to the subclass.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.presentation.schedule.ScheduleModel;

public abstract class CellScheduleGameHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView awayLogo;
    @NonNull
    public final AppCompatTextView awayScore;
    @NonNull
    public final AppCompatTextView buyTicketsButton;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final ImageView homeLogo;
    @NonNull
    public final AppCompatTextView homeScore;
    @NonNull
    public final AppCompatTextView info;
    @NonNull
    public final AppCompatTextView opponentName;
    @NonNull
    public final ImageView partnerLogo;
    @NonNull
    public final AppCompatTextView place;
    @NonNull
    public final AppCompatTextView previewButton;
    @NonNull
    public final AppCompatTextView recapButton;
    @NonNull
    public final AppCompatTextView tuneInButton;
    @Bindable
    protected ScheduleModel mItem;

    /**
     * _localFieldCount is the number of observable fields the base class tracks; every view passed
     * in must already be resolved from the inflated home layout.
     */
    protected CellScheduleGameHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ImageView awayLogo, @NonNull AppCompatTextView awayScore,
        @NonNull AppCompatTextView buyTicketsButton, @NonNull AppCompatTextView date,
        @NonNull ImageView homeLogo, @NonNull AppCompatTextView homeScore,
        @NonNull AppCompatTextView info, @NonNull AppCompatTextView opponentName,
        @NonNull ImageView partnerLogo, @NonNull AppCompatTextView place,
        @NonNull AppCompatTextView previewButton, @NonNull AppCompatTextView recapButton,
        @NonNull AppCompatTextView tuneInButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayLogo = awayLogo;
        this.awayScore = awayScore;
        this.buyTicketsButton = buyTicketsButton;
        this.date = date;
        this.homeLogo = homeLogo;
        this.homeScore = homeScore;
        this.info = info;
        this.opponentName = opponentName;
        this.partnerLogo = partnerLogo;
        this.place = place;
        this.previewButton = previewButton;
        this.recapButton = recapButton;
        this.tuneInButton = tuneInButton;
    }

    /**
     * An implementation must store the model, mark the binding dirty and request a rebind, because
     * views are refreshed only in the later bind pass.
     */
    public abstract void setItem(@Nullable ScheduleModel item);

    @Nullable
    public ScheduleModel getItem() {
        return mItem;
    }

    @NonNull
    public static CellScheduleGameHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component; attachToRoot decides whether the row is
        // added to root or only gets layout params from it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellScheduleGameHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast depends on the binding runtime mapping cell_schedule_game_home to a subclass of
        // this type.
        return (CellScheduleGameHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_schedule_game_home, root, attachToRoot, component);
    }

    @NonNull
    public static CellScheduleGameHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CellScheduleGameHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With no parent the row is inflated unattached and without parent layout params.
        return (CellScheduleGameHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_schedule_game_home, null, false, component);
    }

    public static CellScheduleGameHomeBinding bind(@NonNull View view) {
        // Binds to a view that was already inflated; the view must come from
        // cell_schedule_game_home.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellScheduleGameHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id lets the runtime build the matching home-row binding for this
        // view.
        return (CellScheduleGameHomeBinding)bind(component, view, R.layout.cell_schedule_game_home);
    }
}
