/*
 * Declares the chainable setters for a list model of type OrderStatusMultipleParentViewModel_ that
 * shows an OrderStatusMultipleParentView. data carries the child models for the nested list. The
 * id overloads give the model its identity. The remaining setters attach bind, unbind and
 * visibility listeners, choose the layout and grid span, and show or hide the block.
 */
package com.galrotro.android.dayofevent.orderstatus.view;

import android.view.ViewGroup;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import java.util.BitSet;
import java.util.List;

/**
 * The builder interface of {@link OrderStatusMultipleParentViewModel_}: each setter returns the builder for chaining.
 */
@SuppressWarnings("unused")
public interface OrderStatusMultipleParentViewModelBuilder {
  OrderStatusMultipleParentViewModelBuilder onBind(OnModelBoundListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelBoundListener_epoxyGeneratedModel);

  OrderStatusMultipleParentViewModelBuilder onUnbind(OnModelUnboundListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelUnboundListener_epoxyGeneratedModel);

  OrderStatusMultipleParentViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelVisibilityStateChangedListener_epoxyGeneratedModel);

  OrderStatusMultipleParentViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelVisibilityChangedListener_epoxyGeneratedModel);

  /**
   * The child models for the nested list. OrderStatusMultipleParentView.setData turns a null list
   * into an empty one.
   */
  OrderStatusMultipleParentViewModelBuilder data(List<? extends EpoxyModel<?>> data);

  OrderStatusMultipleParentViewModelBuilder id(long id);

  /**
   * The numbers are hashed together into one long id.
   */
  OrderStatusMultipleParentViewModelBuilder id(Number... ids);

  OrderStatusMultipleParentViewModelBuilder id(long id1, long id2);

  OrderStatusMultipleParentViewModelBuilder id(CharSequence id);

  /**
   * The first id and the other ids are hashed together into one long id.
   */
  OrderStatusMultipleParentViewModelBuilder id(CharSequence id, CharSequence... otherIds);

  /**
   * Mixes a text key with a number so that rows sharing a key still get distinct ids.
   */
  OrderStatusMultipleParentViewModelBuilder id(CharSequence key, long id);

  OrderStatusMultipleParentViewModelBuilder layout(int layoutRes);

  /**
   * Sets how many columns the block spans in a grid.
   */
  OrderStatusMultipleParentViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);

  OrderStatusMultipleParentViewModelBuilder show();

  /**
   * show(false) is the same as hide().
   */
  OrderStatusMultipleParentViewModelBuilder show(boolean show);

  OrderStatusMultipleParentViewModelBuilder hide();

}
