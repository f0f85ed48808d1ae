/*
 * Declares the chainable setup methods for an Epoxy list model that shows a KeylineView. Every
 * method returns the builder, so calls can be strung together before the model is added to a
 * controller. The methods cover lifecycle and visibility callbacks, the faded flag and id name,
 * and the standard Epoxy model options.
 */
package com.galrotro.android.ui.widgets;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrotro.android.epoxy.GalroTroEpoxyModel;

/**
 * The builder interface of {@link KeylineViewModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface KeylineViewModelBuilder {
  /**
   * The listener types name both the KeylineViewModel_ model and its KeylineView, so a callback
   * gets them without a cast.
   */
  KeylineViewModelBuilder onBind(OnModelBoundListener<KeylineViewModel_, KeylineView> listener);

  KeylineViewModelBuilder onUnbind(OnModelUnboundListener<KeylineViewModel_, KeylineView> listener);

  KeylineViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<KeylineViewModel_, KeylineView> listener);

  KeylineViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<KeylineViewModel_, KeylineView> listener);

  KeylineViewModelBuilder faded(boolean faded);

  KeylineViewModelBuilder idName(String idName);

  /**
   * The id overloads build the model's stable id from numbers or text; Epoxy matches models across
   * list updates by this id, so models in one list should not share one.
   */
  KeylineViewModelBuilder id(long id);

  KeylineViewModelBuilder id(Number... ids);

  KeylineViewModelBuilder id(long id1, long id2);

  KeylineViewModelBuilder id(CharSequence id);

  KeylineViewModelBuilder id(CharSequence key1, CharSequence... keys);

  KeylineViewModelBuilder id(CharSequence id, long id2);

  KeylineViewModelBuilder layout(int layout);

  KeylineViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  /**
   * As on Epoxy models, show() and hide() are short forms of show(true) and show(false).
   */
  KeylineViewModelBuilder show();

  KeylineViewModelBuilder show(boolean show);

  KeylineViewModelBuilder hide();

}
