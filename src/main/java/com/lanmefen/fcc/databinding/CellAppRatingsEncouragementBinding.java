/*
 * Holds typed references to the four views of the cell_app_ratings_encouragement layout: a
 * guideline, a label and two text buttons. It also offers static factories that either inflate
 * that layout or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, so all of them yield the same
 * view hierarchy. The class declares no bindable variables, so any change to these views goes
 * through the public fields directly.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;

public abstract class CellAppRatingsEncouragementBinding extends ViewDataBinding {
  @NonNull
  public final Guideline centerGuideline;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView leftButton;

  @NonNull
  public final AppCompatTextView rightButton;

  /**
   * Subclasses pass in the views they located in the inflated hierarchy. _localFieldCount is the
   * number of observable fields the superclass must track for this layout.
   */
  protected CellAppRatingsEncouragementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline centerGuideline, AppCompatTextView label, AppCompatTextView leftButton,
      AppCompatTextView rightButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerGuideline = centerGuideline;
    this.label = label;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  /**
   * Uses the default binding component. When attachToParent is true the inflated root is added to
   * parent; otherwise parent only supplies layout parameters.
   */
  @NonNull
  public static CellAppRatingsEncouragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; takes an explicit component but inflates the same fixed layout id.
   */
  @Deprecated
  @NonNull
  public static CellAppRatingsEncouragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellAppRatingsEncouragementBinding>inflateInternal(inflater, R.layout.cell_app_ratings_encouragement, parent, attachToParent, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters until it is added to a
   * container.
   */
  @NonNull
  public static CellAppRatingsEncouragementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellAppRatingsEncouragementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellAppRatingsEncouragementBinding>inflateInternal(inflater, R.layout.cell_app_ratings_encouragement, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from cell_app_ratings_encouragement instead of
   * inflating a new one.
   */
  public static CellAppRatingsEncouragementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellAppRatingsEncouragementBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CellAppRatingsEncouragementBinding)bind(component, view, R.layout.cell_app_ratings_encouragement);
  }
}
