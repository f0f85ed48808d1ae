/*
 * Abstract binding for the cell_base_menu_item layout that exposes the image view and a bindable
 * MenuItem. The subclass that implements setItem decides how the item reaches the view. Callers
 * inflate or bind through the static factories, then call setItem, and getItem returns whatever
 * was last stored.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.model.MenuItem;

public abstract class CellBaseMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  /**
   * Written only through the subclass's setItem; it is protected so that subclass can read it
   * while binding.
   */
  @Bindable
  protected MenuItem mItem;

  protected CellBaseMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  /**
   * Implementations store the item in mItem and schedule a rebind rather than updating the view at
   * once; null is accepted.
   */
  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  /**
   * Default-component form. All inflate overloads route to inflateInternal with
   * R.layout.cell_base_menu_item.
   */
  @NonNull
  public static CellBaseMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellBaseMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellBaseMenuItemBinding>inflateInternal(inflater, R.layout.cell_base_menu_item, parent, attachToParent, component);
  }

  @NonNull
  public static CellBaseMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellBaseMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellBaseMenuItemBinding>inflateInternal(inflater, R.layout.cell_base_menu_item, null, false, component);
  }

  /**
   * Attaches to an existing cell_base_menu_item view instead of inflating a new one.
   */
  public static CellBaseMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellBaseMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellBaseMenuItemBinding)bind(component, view, R.layout.cell_base_menu_item);
  }
}
