/*
 * Declares the binding for the cell_more_section layout: it holds the layout's RecyclerView and
 * title text view as final fields, plus an item variable whose setter a subclass implements. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.cell_more_section. When no component is passed, they use the default binding component.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.presentation.more.MoreSectionItem;

public abstract class CellMoreSectionBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setItem and is read back by getItem and by the subclass when it
   * rebinds. It stays null until an item is set.
   */
  @Bindable
  protected MoreSectionItem mItem;

  @NonNull
  public final RecyclerView sectionItems;

  @NonNull
  public final AppCompatTextView title;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The two views are stored as received,
   * already located in the inflated hierarchy by the subclass.
   */
  protected CellMoreSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   RecyclerView sectionItems, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionItems = sectionItems;
    this.title = title;
  }

  /**
   * The implementation stores the item and schedules a rebind, so the title text changes on the
   * next binding pass rather than at once.
   */
  public abstract void setItem(@Nullable MoreSectionItem item);

  @Nullable
  public MoreSectionItem getItem() {
    return mItem;
  }

  @NonNull
  public static CellMoreSectionBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMoreSectionBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellMoreSectionBinding>inflateInternal(inflater, R.layout.cell_more_section, root, attachToRoot, component);
  }

  @NonNull
  public static CellMoreSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMoreSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<CellMoreSectionBinding>inflateInternal(inflater, R.layout.cell_more_section, null, false, component);
  }

  public static CellMoreSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMoreSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated cell_more_section layout.
    return (CellMoreSectionBinding) bind(component, view, R.layout.cell_more_section);
  }
}
