/*
 * Declares the binding for the cell_game_banner_menu_item layout: a public image view and a
 * bindable MenuItem whose setter a subclass supplies. Each static inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with that same layout id, and the shorter overloads
 * fill in DataBindingUtil's default component.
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

public abstract class CellGameBannerMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  /**
   * Protected so the subclass setter can assign it; getMenuItem returns it as is, and it is null
   * until a setter runs.
   */
  @Bindable
  protected MenuItem mMenuItem;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected CellGameBannerMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  public abstract void setMenuItem(@Nullable MenuItem menuItem);

  @Nullable
  public MenuItem getMenuItem() {
    return mMenuItem;
  }

  @NonNull
  public static CellGameBannerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGameBannerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellGameBannerMenuItemBinding>inflateInternal(inflater, R.layout.cell_game_banner_menu_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellGameBannerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGameBannerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root for the caller to add itself.
    return ViewDataBinding.<CellGameBannerMenuItemBinding>inflateInternal(inflater, R.layout.cell_game_banner_menu_item, null, false, component);
  }

  public static CellGameBannerMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellGameBannerMenuItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, which is narrowed here to this layout's type.
    return (CellGameBannerMenuItemBinding)bind(component, view, R.layout.cell_game_banner_menu_item);
  }
}
