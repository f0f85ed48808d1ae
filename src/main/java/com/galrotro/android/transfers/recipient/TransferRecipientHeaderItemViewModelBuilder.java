/*
 * Chained configuration for the list model that shows a TransferRecipientHeaderItemView: its title
 * resource, Epoxy id, layout, span and visibility, plus lifecycle and visibility listeners.
 */
package com.galrotro.android.transfers.recipient;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * The builder interface of {@link TransferRecipientHeaderItemViewModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface TransferRecipientHeaderItemViewModelBuilder {
  TransferRecipientHeaderItemViewModelBuilder onBind(OnModelBoundListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener);

  /**
   * Called on unbind, with the model and the view it leaves.
   */
  TransferRecipientHeaderItemViewModelBuilder onUnbind(OnModelUnboundListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener);

  TransferRecipientHeaderItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener);

  /**
   * Reports the visible percentages and pixel sizes, and needs an EpoxyVisibilityTracker on the
   * RecyclerView.
   */
  TransferRecipientHeaderItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener);

  /**
   * Handed to setTitleResId. A value of 0 makes setData clear the text; any other value must name
   * a string resource, or setText throws.
   */
  TransferRecipientHeaderItemViewModelBuilder titleResId(int titleResId);

  TransferRecipientHeaderItemViewModelBuilder id(long id);

  TransferRecipientHeaderItemViewModelBuilder id(Number... ids);

  TransferRecipientHeaderItemViewModelBuilder id(long id1, long id2);

  TransferRecipientHeaderItemViewModelBuilder id(CharSequence key);

  /**
   * The keys are combined into one id, which Epoxy's diff uses to match this header across builds.
   */
  TransferRecipientHeaderItemViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

  TransferRecipientHeaderItemViewModelBuilder id(CharSequence key, long id);

  TransferRecipientHeaderItemViewModelBuilder layout(int layoutRes);

  /**
   * A header can span the full grid width if the callback returns the total span count.
   */
  TransferRecipientHeaderItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

  TransferRecipientHeaderItemViewModelBuilder show();

  TransferRecipientHeaderItemViewModelBuilder show(boolean show);

  TransferRecipientHeaderItemViewModelBuilder hide();

}
