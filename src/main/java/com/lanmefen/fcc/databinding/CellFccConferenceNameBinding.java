/*
 * Abstract binding for the cell_fcc_conference_name layout, with a single bindable String name and
 * no public view fields. Callers set the text through setName, and the implementing subclass
 * pushes it into the layout. Static factories inflate or bind the layout with either the default
 * binding component or a given one.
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

public abstract class CellFccConferenceNameBinding extends ViewDataBinding {
  /**
   * Holds the last value passed to setName; getName returns it unchanged, including null.
   */
  @Bindable
  protected String mName;

  /**
   * No view references are passed up, so this layout's views are reachable only inside the
   * implementing subclass.
   */
  protected CellFccConferenceNameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the name and schedule a rebind rather than writing to the view
   * immediately.
   */
  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static CellFccConferenceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellFccConferenceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<CellFccConferenceNameBinding>inflateInternal(inflater, R.layout.cell_fcc_conference_name, parent, attachToParent, component);
  }

  @NonNull
  public static CellFccConferenceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CellFccConferenceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellFccConferenceNameBinding>inflateInternal(inflater, R.layout.cell_fcc_conference_name, null, false, component);
  }

  /**
   * Binds an existing cell_fcc_conference_name view using the default component.
   */
  public static CellFccConferenceNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellFccConferenceNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (CellFccConferenceNameBinding)bind(component, view, R.layout.cell_fcc_conference_name);
  }
}
