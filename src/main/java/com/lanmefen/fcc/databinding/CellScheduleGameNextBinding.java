/*
 * Holds typed references to the fifteen views of the cell_schedule_game_next layout and to the
 * ScheduleModel it shows, and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. The inflate and bind overloads without a component forward to
 * the deprecated overloads, passing DataBindingUtil.getDefaultComponent(). Those overloads then
 * call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.cell_schedule_game_next. A subclass supplies setItem; getItem only reads back mItem.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellScheduleGameNextBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView awayLogo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView awayScore;
    @NonNull
    public final android.widget.ImageView bg;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView date;
    @NonNull
    public final android.widget.ImageView homeLogo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView homeScore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView info;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView leftButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView middleButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView nextMatch;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView opponentName;
    @NonNull
    public final android.widget.ImageView partnerLogo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView place;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView previewRecapButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tuneInButton;
    @Bindable
    protected com.lanmefen.fcc.presentation.schedule.ScheduleModel mItem;

    /**
     * Each view argument is stored as given, in the order the subclass passes them.
     * _localFieldCount tells the superclass how many observable fields to track.
     */
    protected CellScheduleGameNextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView awayLogo, androidx.appcompat.widget.AppCompatTextView awayScore
        , android.widget.ImageView bg, androidx.appcompat.widget.AppCompatTextView date
        , android.widget.ImageView homeLogo, androidx.appcompat.widget.AppCompatTextView homeScore
        , androidx.appcompat.widget.AppCompatTextView info, androidx.appcompat.widget.AppCompatTextView leftButton
        , androidx.appcompat.widget.AppCompatTextView middleButton, androidx.appcompat.widget.AppCompatTextView nextMatch
        , androidx.appcompat.widget.AppCompatTextView opponentName, android.widget.ImageView partnerLogo
        , androidx.appcompat.widget.AppCompatTextView place, androidx.appcompat.widget.AppCompatTextView previewRecapButton
        , androidx.appcompat.widget.AppCompatTextView tuneInButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.awayLogo = awayLogo;
        this.awayScore = awayScore;
        this.bg = bg;
        this.date = date;
        this.homeLogo = homeLogo;
        this.homeScore = homeScore;
        this.info = info;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.nextMatch = nextMatch;
        this.opponentName = opponentName;
        this.partnerLogo = partnerLogo;
        this.place = place;
        this.previewRecapButton = previewRecapButton;
        this.tuneInButton = tuneInButton;
    }
    /**
     * The only way this type offers to change mItem. The implementation decides how and when the
     * views are refreshed.
     */
    public abstract void setItem(@Nullable com.lanmefen.fcc.presentation.schedule.ScheduleModel Item);
    @Nullable
    public com.lanmefen.fcc.presentation.schedule.ScheduleModel getItem() {
        return mItem;
    }
    @NonNull
    public static CellScheduleGameNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellScheduleGameNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is forwarded untouched and may be null.
        return ViewDataBinding.<CellScheduleGameNextBinding>inflateInternal(inflater, R.layout.cell_schedule_game_next, root, attachToRoot, component);
    }
    @NonNull
    public static CellScheduleGameNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CellScheduleGameNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CellScheduleGameNextBinding>inflateInternal(inflater, R.layout.cell_schedule_game_next, null, false, component);
    }
    /**
     * Returns the binding for a view that was already inflated from cell_schedule_game_next, using
     * the default component.
     */
    public static CellScheduleGameNextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CellScheduleGameNextBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id naming this binding type.
        return (CellScheduleGameNextBinding)bind(component, view, R.layout.cell_schedule_game_next);
    }
}
