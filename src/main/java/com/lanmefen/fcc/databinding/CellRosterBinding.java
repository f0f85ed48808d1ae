/*
 * Declares the binding for the cell_roster layout: six views named height, name, number, photo,
 * position and weight, plus a bindable IPlayer. setPlayer is abstract, so a subclass handles
 * storing the player and scheduling the rebind; getPlayer returns the stored value. Every static
 * inflate and bind overload resolves to R.layout.cell_roster, supplying the default binding
 * component when none is passed.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.presentation.more.team.roster.IPlayer;

public abstract class CellRosterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView height;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView number;

  @NonNull
  public final AppCompatImageView photo;

  @NonNull
  public final AppCompatTextView position;

  @NonNull
  public final AppCompatTextView weight;

  /**
   * Holds the last player passed to setPlayer. It is null until one is set and is returned
   * unchanged by getPlayer.
   */
  @Bindable
  protected IPlayer mPlayer;

  /**
   * The view arguments arrive in alphabetical order of field name and are stored as received. The
   * five text views share a type, so passing them in a different order would still compile but
   * would fill the wrong fields.
   */
  protected CellRosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatTextView height, AppCompatTextView name, AppCompatTextView number, AppCompatImageView photo,
                              AppCompatTextView position, AppCompatTextView weight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.height = height;
    this.name = name;
    this.number = number;
    this.photo = photo;
    this.position = position;
    this.weight = weight;
  }

  public abstract void setPlayer(@Nullable IPlayer player);

  @Nullable
  public IPlayer getPlayer() {
    return mPlayer;
  }

  @NonNull
  public static CellRosterBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only provides layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellRosterBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellRosterBinding>inflateInternal(inflater, R.layout.cell_roster, root, attachToRoot, component);
  }

  @NonNull
  public static CellRosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellRosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the row is returned unattached.
    return ViewDataBinding.<CellRosterBinding>inflateInternal(inflater, R.layout.cell_roster, null, false, component);
  }

  public static CellRosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellRosterBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellRosterBinding) bind(component, view, R.layout.cell_roster);
  }
}
