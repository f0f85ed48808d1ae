/*
 * Declares the binding for the cell_inbox_message layout: seven public views and a bindable
 * EmkitMessageObject whose setter a subclass supplies. The constructor stores each view once. The
 * static inflate and bind overloads all end in inflateInternal or bind with
 * R.layout.cell_inbox_message, the shorter ones using DataBindingUtil's default component.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alnovex.initv2.model.EmkitMessageObject;
import com.lanmefen.fcc.R;

public abstract class CellInboxMessageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView categoryName;

  /**
   * A plain View rather than a text or image view, and the implementing class gives it no bound
   * value.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView shortMessage;

  @NonNull
  public final AppCompatTextView time;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView unreadDot;

  /**
   * Assigned by setItem in the subclass; getItem returns it unchanged, and it is null until set.
   */
  @Bindable
  protected EmkitMessageObject mItem;

  /**
   * Views arrive in alphabetical order of field name; the subclass must pass its binding slots in
   * exactly this order, since each parameter is stored as given.
   */
  protected CellInboxMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrow, AppCompatTextView categoryName, View line,
      AppCompatTextView shortMessage, AppCompatTextView time, AppCompatTextView title,
      AppCompatImageView unreadDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.categoryName = categoryName;
    this.line = line;
    this.shortMessage = shortMessage;
    this.time = time;
    this.title = title;
    this.unreadDot = unreadDot;
  }

  public abstract void setItem(@Nullable EmkitMessageObject item);

  @Nullable
  public EmkitMessageObject getItem() {
    return mItem;
  }

  @NonNull
  public static CellInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent lets inflation use its layout params; attachToRoot decides whether the root
    // is also added to it.
    return ViewDataBinding.<CellInboxMessageBinding>inflateInternal(inflater, R.layout.cell_inbox_message, root, attachToRoot, component);
  }

  @NonNull
  public static CellInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CellInboxMessageBinding>inflateInternal(inflater, R.layout.cell_inbox_message, null, false, component);
  }

  public static CellInboxMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellInboxMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result to this layout's binding type.
    return (CellInboxMessageBinding)bind(component, view, R.layout.cell_inbox_message);
  }
}
