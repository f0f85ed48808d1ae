/*
 * Chained configuration for the list model that shows a SupportLoadingView. The view has no
 * properties, so the builder sets only the id, layout, span, visibility and listeners.
 */
package com.galrotro.android.support.ui.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder interface of {@link SupportLoadingViewModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface SupportLoadingViewModelBuilder {
  /**
   * Runs after binding, with the model, the view and its adapter position.
   */
  SupportLoadingViewModelBuilder onBind(OnModelBoundListener<SupportLoadingViewModel_, SupportLoadingView> listener);

  SupportLoadingViewModelBuilder onUnbind(OnModelUnboundListener<SupportLoadingViewModel_, SupportLoadingView> listener);

  /**
   * Receives states such as VISIBLE and FULL_IMPRESSION_VISIBLE, but only when an
   * EpoxyVisibilityTracker is attached.
   */
  SupportLoadingViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SupportLoadingViewModel_, SupportLoadingView> listener);

  SupportLoadingViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SupportLoadingViewModel_, SupportLoadingView> listener);

  /**
   * The view carries no data, so the id alone tells one loading row from another in Epoxy's diff.
   */
  SupportLoadingViewModelBuilder id(long id);

  SupportLoadingViewModelBuilder id(Number... ids);

  SupportLoadingViewModelBuilder id(long id1, long id2);

  SupportLoadingViewModelBuilder id(CharSequence key);

  SupportLoadingViewModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  SupportLoadingViewModelBuilder id(CharSequence key1, long key2);

  SupportLoadingViewModelBuilder layout(int layoutRes);

  SupportLoadingViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  /**
   * show() is show(true) and hide() is show(false); a hidden model stays in the list without its
   * view appearing.
   */
  SupportLoadingViewModelBuilder show();

  SupportLoadingViewModelBuilder show(boolean show);

  SupportLoadingViewModelBuilder hide();

}
