/*
 * Chained configuration for the list model that shows a SupportContactMethodItemView: its contact
 * method and tap listener, Epoxy id, layout, span and visibility, plus lifecycle and visibility
 * listeners.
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
import com.galrotro.android.support.platform.ContactMethod;
import java.util.BitSet;

/**
 * The builder interface of {@link SupportContactMethodItemViewModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface SupportContactMethodItemViewModelBuilder {
  SupportContactMethodItemViewModelBuilder onBind(OnModelBoundListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener);

  /**
   * Runs when the model is unbound from its view, with the model and the view.
   */
  SupportContactMethodItemViewModelBuilder onUnbind(OnModelUnboundListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener);

  SupportContactMethodItemViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener);

  /**
   * Receives the visible height and width as percentages and as pixels. Like the state callback,
   * it needs an EpoxyVisibilityTracker on the RecyclerView.
   */
  SupportContactMethodItemViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener);

  /**
   * Set on the view before onChanged shows its label. Because ContactMethod is equal by label and
   * target, an unchanged method compares equal between builds.
   */
  SupportContactMethodItemViewModelBuilder contactMethod(ContactMethod contactMethod);

  /**
   * A null listener leaves the row unclickable after onChanged.
   */
  SupportContactMethodItemViewModelBuilder listener(SupportContactMethodItemView.Listener listener);

  SupportContactMethodItemViewModelBuilder id(long id);

  SupportContactMethodItemViewModelBuilder id(Number... ids);

  SupportContactMethodItemViewModelBuilder id(long id1, long id2);

  SupportContactMethodItemViewModelBuilder id(CharSequence key);

  SupportContactMethodItemViewModelBuilder id(CharSequence key1, CharSequence... otherKeys);

  SupportContactMethodItemViewModelBuilder id(CharSequence key1, long key2);

  SupportContactMethodItemViewModelBuilder layout(int layoutRes);

  /**
   * The callback returns how many grid columns the row spans, given the total span count, the
   * position and the item count.
   */
  SupportContactMethodItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

  SupportContactMethodItemViewModelBuilder show();

  SupportContactMethodItemViewModelBuilder show(boolean show);

  SupportContactMethodItemViewModelBuilder hide();

}
