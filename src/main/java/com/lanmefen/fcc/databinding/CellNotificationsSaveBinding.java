/*
 * Declares the binding for the cell_notifications_save layout, which exposes only a save text view
 * and has no bindable variables. The inflate overloads pass R.layout.cell_notifications_save to
 * ViewDataBinding.inflateInternal, using the default binding component unless one is given. The
 * bind overloads attach to an already inflated root view.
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

public abstract class CellNotificationsSaveBinding extends ViewDataBinding {
  /**
   * Public so callers can reach the view directly; no binding expression here writes to it.
   */
  @NonNull
  public final AppCompatTextView save;

  /**
   * _localFieldCount is passed through to ViewDataBinding, and the save view is stored as
   * received.
   */
  protected CellNotificationsSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         AppCompatTextView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.save = save;
  }

  @NonNull
  public static CellNotificationsSaveBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root supplies layout params, and becomes the parent
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNotificationsSaveBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CellNotificationsSaveBinding>inflateInternal(inflater, R.layout.cell_notifications_save, root, attachToRoot, component);
  }

  @NonNull
  public static CellNotificationsSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellNotificationsSaveBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent layout params.
    return ViewDataBinding.<CellNotificationsSaveBinding>inflateInternal(inflater, R.layout.cell_notifications_save, null, false, component);
  }

  public static CellNotificationsSaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellNotificationsSaveBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an already inflated root of the cell_notifications_save layout rather than
    // inflating a new one.
    return (CellNotificationsSaveBinding) bind(component, view, R.layout.cell_notifications_save);
  }
}
