/*
 * Exposes the five column text views of the cell_fcc_standing_header layout (draws, gd, losses,
 * pts and wins). It also provides static factories that inflate that layout or bind to an already
 * inflated instance. The class declares no bindable variables, so any change to these columns must
 * go through the public fields directly. All factories use the same layout id, so they produce
 * identical hierarchies.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellFccStandingHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView draws;

  @NonNull
  public final AppCompatTextView gd;

  @NonNull
  public final AppCompatTextView losses;

  @NonNull
  public final AppCompatTextView pts;

  @NonNull
  public final AppCompatTextView wins;

  /**
   * Each field is final and is set once here from the views the subclass located in the hierarchy.
   */
  protected CellFccStandingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView draws, AppCompatTextView gd, AppCompatTextView losses, AppCompatTextView pts,
      AppCompatTextView wins) {
    super(_bindingComponent, _root, _localFieldCount);
    this.draws = draws;
    this.gd = gd;
    this.losses = losses;
    this.pts = pts;
    this.wins = wins;
  }

  /**
   * Uses the default binding component. Passing attachToParent as true adds the inflated root to
   * parent.
   */
  @NonNull
  public static CellFccStandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; takes an explicit component, while the layout id stays fixed to
   * cell_fcc_standing_header.
   */
  @Deprecated
  @NonNull
  public static CellFccStandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellFccStandingHeaderBinding>inflateInternal(inflater, R.layout.cell_fcc_standing_header, parent, attachToParent, component);
  }

  @NonNull
  public static CellFccStandingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated parentless variant: the root is neither attached nor given layout parameters.
   */
  @Deprecated
  @NonNull
  public static CellFccStandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellFccStandingHeaderBinding>inflateInternal(inflater, R.layout.cell_fcc_standing_header, null, false, component);
  }

  /**
   * Wraps an existing header view using the default component.
   */
  public static CellFccStandingHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellFccStandingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellFccStandingHeaderBinding)bind(component, view, R.layout.cell_fcc_standing_header);
  }
}
