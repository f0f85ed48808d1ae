/*
 * Base type for the story cell binding: it holds the layout's three views and the VenueStory item.
 * Its static factories either inflate the cell_story layout or bind a view that is already
 * inflated. The non-deprecated inflate and bind overloads pass DataBindingUtil's default component
 * to the deprecated ones, which do the work through ViewDataBinding. setItem is left to the
 * implementing class, which also turns the item into view content.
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

import com.lanmefen.fcc.R;
import com.lanmefen.fcc.model.VenueStory;

public abstract class CellStoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatImageView storyType;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Written by the implementing setItem and returned by getItem. It stays null until an item is
   * set.
   */
  @Bindable
  protected VenueStory mItem;

  protected CellStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView image, AppCompatImageView storyType, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.storyType = storyType;
    this.title = title;
  }

  public abstract void setItem(@Nullable VenueStory item);

  @Nullable
  public VenueStory getItem() {
    return mItem;
  }

  @NonNull
  public static CellStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new cell is added to root. With false, root only supplies the
    // layout parameters.
    return ViewDataBinding.<CellStoryBinding>inflateInternal(inflater, R.layout.cell_story, root, attachToRoot, component);
  }

  @NonNull
  public static CellStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is neither attached nor given layout
    // parameters from a container.
    return ViewDataBinding.<CellStoryBinding>inflateInternal(inflater, R.layout.cell_story, null, false, component);
  }

  public static CellStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CellStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is cell_story.
    return (CellStoryBinding)bind(component, view, R.layout.cell_story);
  }
}
