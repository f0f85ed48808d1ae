/*
 * Chained configuration for the list model that shows a BottomSheetTitleView: title text, Epoxy
 * id, layout, span and visibility, plus lifecycle and visibility listeners.
 */
package com.galrotro.android.support.ui;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;

/**
 * The builder interface of {@link BottomSheetTitleViewModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface BottomSheetTitleViewModelBuilder {
  /**
   * The listener runs after the model is bound to its view and receives the model, the view and
   * the position.
   */
  BottomSheetTitleViewModelBuilder onBind(OnModelBoundListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener);

  BottomSheetTitleViewModelBuilder onUnbind(OnModelUnboundListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener);

  /**
   * Visibility callbacks fire only when an EpoxyVisibilityTracker is attached to the RecyclerView.
   */
  BottomSheetTitleViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener);

  BottomSheetTitleViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener);

  /**
   * Passed to BottomSheetTitleView.setTitleText; the text appears once the view's onChanged runs.
   */
  BottomSheetTitleViewModelBuilder titleText(String titleText);

  BottomSheetTitleViewModelBuilder id(long id);

  /**
   * These overloads combine numbers or strings into the single id that Epoxy's diff uses to match
   * models across builds.
   */
  BottomSheetTitleViewModelBuilder id(Number... ids);

  BottomSheetTitleViewModelBuilder id(long id1, long id2);

  BottomSheetTitleViewModelBuilder id(CharSequence key);

  BottomSheetTitleViewModelBuilder id(CharSequence key1, CharSequence... key2);

  BottomSheetTitleViewModelBuilder id(CharSequence key, long id);

  BottomSheetTitleViewModelBuilder layout(int layoutRes);

  BottomSheetTitleViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  BottomSheetTitleViewModelBuilder show();

  /**
   * show(false) keeps the model in the list without displaying its view.
   */
  BottomSheetTitleViewModelBuilder show(boolean show);

  BottomSheetTitleViewModelBuilder hide();

}
