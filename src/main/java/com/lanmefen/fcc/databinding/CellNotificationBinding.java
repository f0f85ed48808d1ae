/*
 * Declares the binding for the cell_notification layout: a text view, a view named line, a
 * CustomSwitch and a bindable NotificationCategoryObject item. The setter is abstract so the
 * subclass can record the change and schedule a rebind, which writes the item's value text and
 * enabled state. The line view is held only for callers. Every static inflate and bind overload
 * routes to R.layout.cell_notification, using the default binding component unless one is
 * supplied.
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

import com.alnovex.initv2.model.NotificationCategoryObject;
import com.lanmefen.fcc.R;
import com.lanmefen.fcc.widgets.CustomSwitch;

public abstract class CellNotificationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView appCompatTextView2;

  /**
   * This view is found by id only, and no binding expression writes to it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final CustomSwitch settingsSwitch;

  /**
   * Holds the last item passed to setItem. When it is null, the subclass writes null text and
   * passes false to the switch adapter.
   */
  @Bindable
  protected NotificationCategoryObject mItem;

  /**
   * The views are stored as received; the subclass passes them from indices 1, 3 and 2 of its view
   * mapping.
   */
  protected CellNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatTextView appCompatTextView2, View line, CustomSwitch settingsSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appCompatTextView2 = appCompatTextView2;
    this.line = line;
    this.settingsSwitch = settingsSwitch;
  }

  public abstract void setItem(@Nullable NotificationCategoryObject item);

  @Nullable
  public NotificationCategoryObject getItem() {
    return mItem;
  }

  @NonNull
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true.
    return ViewDataBinding.<CellNotificationBinding>inflateInternal(inflater, R.layout.cell_notification, root, attachToRoot, component);
  }

  @NonNull
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<CellNotificationBinding>inflateInternal(inflater, R.layout.cell_notification, null, false, component);
  }

  public static CellNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellNotificationBinding) bind(component, view, R.layout.cell_notification);
  }
}
