/*
 * Declares the binding for the cell_home_ad layout, whose only public state is a bindable
 * MenuItem; it exposes no view fields. A subclass implements setItem, and the static inflate and
 * bind overloads all end in inflateInternal or bind with R.layout.cell_home_ad, the shorter ones
 * using DataBindingUtil's default component.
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
import com.lanmefen.fcc.model.MenuItem;

public abstract class CellHomeAdBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setItem; getItem returns it unchanged and it is null before the first
   * set.
   */
  @Bindable
  protected MenuItem mItem;

  /**
   * No views are passed up, so the ad image is reachable only through the implementing class.
   */
  protected CellHomeAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  @NonNull
  public static CellHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellHomeAdBinding>inflateInternal(inflater, R.layout.cell_home_ad, root, attachToRoot, component);
  }

  @NonNull
  public static CellHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back detached.
    return ViewDataBinding.<CellHomeAdBinding>inflateInternal(inflater, R.layout.cell_home_ad, null, false, component);
  }

  public static CellHomeAdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellHomeAdBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellHomeAdBinding)bind(component, view, R.layout.cell_home_ad);
  }
}
