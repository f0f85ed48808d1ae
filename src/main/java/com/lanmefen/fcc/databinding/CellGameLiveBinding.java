/*
 * Exposes the GameBannerView of the cell_game_live layout and the usual ways to obtain a binding
 * for it. It declares no bindable variable, so callers configure the banner through gameView
 * directly. Every inflate overload ends in inflateInternal with R.layout.cell_game_live, and bind
 * casts what the base lookup returns.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.widgets.game_banner.GameBannerView;

public abstract class CellGameLiveBinding extends ViewDataBinding {
  @NonNull
  public final GameBannerView gameView;

  /**
   * The subclass passes the GameBannerView it found in the inflated layout; it is stored once and
   * never reassigned.
   */
  protected CellGameLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameBannerView gameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameView = gameView;
  }

  @NonNull
  public static CellGameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellGameLiveBinding>inflateInternal(inflater, R.layout.cell_game_live, root, attachToRoot, component);
  }

  @NonNull
  public static CellGameLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root is created detached and gets no layout params from a container.
    return ViewDataBinding.<CellGameLiveBinding>inflateInternal(inflater, R.layout.cell_game_live, null, false, component);
  }

  public static CellGameLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellGameLiveBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellGameLiveBinding)bind(component, view, R.layout.cell_game_live);
  }
}
