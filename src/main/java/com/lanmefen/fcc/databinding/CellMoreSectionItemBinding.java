/*
 * Declares the binding for the cell_more_section_item layout. It exposes the ConstraintLayout
 * container and the CounterImageView image, plus two bindable variables: a MenuItem and a nullable
 * Integer counter. The setters are abstract so the subclass can mark which value changed and
 * schedule a rebind, and the getters return the stored fields. Every static inflate and bind
 * overload resolves to R.layout.cell_more_section_item, using the default binding component when
 * none is passed.
 */
package com.lanmefen.fcc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.model.MenuItem;
import com.lanmefen.fcc.widgets.CounterImageView;

public abstract class CellMoreSectionItemBinding extends ViewDataBinding {
  @Bindable
  protected MenuItem mItem;

  /**
   * The counter is boxed, so it may be null. The subclass converts it with safeUnbox, which turns
   * null into 0.
   */
  @Bindable
  protected Integer mCounter;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CounterImageView image;

  /**
   * The container is also the layout root: the subclass passes bindings[0] for it, and the image
   * comes from bindings[1].
   */
  protected CellMoreSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout container, CounterImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }

  public abstract void setItem(@Nullable MenuItem item);

  @Nullable
  public MenuItem getItem() {
    return mItem;
  }

  /**
   * Changing only the counter refreshes just the number shown on the image; the icon is not
   * reloaded.
   */
  public abstract void setCounter(@Nullable Integer counter);

  @Nullable
  public Integer getCounter() {
    return mCounter;
  }

  @NonNull
  public static CellMoreSectionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMoreSectionItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view is
    // returned unattached.
    return ViewDataBinding.<CellMoreSectionItemBinding>inflateInternal(inflater, R.layout.cell_more_section_item, root, attachToRoot, component);
  }

  @NonNull
  public static CellMoreSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellMoreSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellMoreSectionItemBinding>inflateInternal(inflater, R.layout.cell_more_section_item, null, false, component);
  }

  public static CellMoreSectionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellMoreSectionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an already inflated cell_more_section_item layout.
    return (CellMoreSectionItemBinding) bind(component, view, R.layout.cell_more_section_item);
  }
}
