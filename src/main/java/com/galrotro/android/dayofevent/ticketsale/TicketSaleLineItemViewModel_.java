/*
 * Epoxy list model that displays one MarketplaceLineItem in a TicketSaleLineItemView created in
 * code rather than from a layout resource. Builder-style setters store the item and listeners,
 * calling onMutation first. A bind pushes the item to the view with setData, and handlePostBind
 * then runs the bound listener followed by the view's bindData. equals and hashCode cover the item
 * and whether each listener is present, so Epoxy's diffing treats a changed item as a changed
 * model. Every item spans the full grid row and uses view type 0.
 */
package com.galrotro.android.dayofevent.ticketsale;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrotro.api.model.sales.MarketplaceLineItem;

import java.util.BitSet;

public class TicketSaleLineItemViewModel_ extends EpoxyModel<TicketSaleLineItemView>
    implements GeneratedModel<TicketSaleLineItemView>, TicketSaleLineItemViewModelBuilder {
  /**
   * These four listeners are set only through the matching onX methods and cleared by reset. In
   * equals they are compared by presence only.
   */
  private OnModelBoundListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Stays null until data(...) is called, and a null value is passed straight to setData.
   */
  private MarketplaceLineItem data_MarketplaceLineItem;

  /**
   * Holds one bit: bit 0 is set by data(...) and cleared by reset.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  @Override
  protected TicketSaleLineItemView buildView(ViewGroup parent) {
    // Fills the parent's width and wraps its height, so the row grows to fit its content.
    TicketSaleLineItemView fullView = new TicketSaleLineItemView(parent.getContext());
    fullView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return fullView;
  }

  @Override
  public void bind(final TicketSaleLineItemView object) {
    // A full bind always calls setData, even when the view already shows the same item.
    super.bind(object);
    object.setData(data_MarketplaceLineItem);
  }

  /**
   * Partial rebind: a previous model of another class falls back to a full bind. Otherwise setData
   * runs only when the items differ by equals, with nulls handled. Both null skips the call, while
   * an old item X and a new null calls setData(null).
   */
  @Override
  public void bind(final TicketSaleLineItemView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TicketSaleLineItemViewModel_)) {
      bind(object);
      return;
    }
    TicketSaleLineItemViewModel_ that = (TicketSaleLineItemViewModel_) previousModel;
    super.bind(object);
    if ((data_MarketplaceLineItem != null ? !data_MarketplaceLineItem.equals(that.data_MarketplaceLineItem) : that.data_MarketplaceLineItem != null)) {
      object.setData(data_MarketplaceLineItem);
    }
  }

  /**
   * Nothing needs to happen before binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TicketSaleLineItemView object, final int position) {

  }

  /**
   * The listener runs before bindData, so it sees the view after setData but before bindData.
   * bindData runs even when a partial bind skipped setData.
   */
  @Override
  public void handlePostBind(final TicketSaleLineItemView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.bindData();
  }

  /**
   * onMutation is called before the listener is stored, so Epoxy can check for changes made after
   * the model was added.
   */
  @Override
  public TicketSaleLineItemViewModel_ onBind(
      OnModelBoundListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> listener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The base class unbinds first, and the listener runs afterwards.
   */
  @Override
  public void unbind(TicketSaleLineItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TicketSaleLineItemViewModel_ onUnbind(
      OnModelUnboundListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * The listener is notified before the base class handles the visibility state.
   */
  @Override
  public void onVisibilityStateChanged(int visibilityState, final TicketSaleLineItemView object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this,
          object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TicketSaleLineItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TicketSaleLineItemView object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TicketSaleLineItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TicketSaleLineItemViewModel_, TicketSaleLineItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Records in bit 0 that the item was assigned, then stores it. Returning this allows chained
   * builder calls.
   */
  @Override
  public TicketSaleLineItemViewModel_ data(MarketplaceLineItem data) {
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_MarketplaceLineItem = data;
    return this;
  }

  /**
   * A plain getter that calls no onMutation, so reading the item never counts as a change.
   */
  public MarketplaceLineItem data() {
    return data_MarketplaceLineItem;
  }

  /**
   * The id overloads only delegate to EpoxyModel and narrow the return type for chaining.
   */
  @Override
  public TicketSaleLineItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Always throws, because the view is built in buildView and never inflated from a layout
   * resource.
   */
  @Override
  public TicketSaleLineItemViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TicketSaleLineItemViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TicketSaleLineItemViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Programmatic models do not use layout resources
   */
  @Override
  @SuppressWarnings("deprecation")
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears the listeners, the assignment bit and the item before the base reset, so a reused model
   * starts empty.
   */
  @SuppressWarnings("unchecked")
  @Override
  public TicketSaleLineItemViewModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    data_MarketplaceLineItem = null;
    super.reset();
    return this;
  }

  /**
   * Swapping one non-null listener for another does not make two models unequal. Only adding or
   * removing a listener, or an item that differs by equals, does.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TicketSaleLineItemViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TicketSaleLineItemViewModel_ that = (TicketSaleLineItemViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null)
        != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null)
        != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null)
        != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((data_MarketplaceLineItem != null ? !data_MarketplaceLineItem.equals(that.data_MarketplaceLineItem) : that.data_MarketplaceLineItem != null)) {
      return false;
    }
    return true;
  }

  /**
   * Each listener adds only 1 or 0, to stay consistent with equals. With a base hash h, no
   * listeners and a null item, the result is h multiplied by 31 five times, h*28629151.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_MarketplaceLineItem != null ? data_MarketplaceLineItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the item, followed by the base class's text.
    return "TicketSaleLineItemViewModel_{" +
        "data_MarketplaceLineItem=" + data_MarketplaceLineItem +
        "}" + super.toString();
  }

  /**
   * Returning the full span count makes each item take a whole row: with 3 spans it returns 3.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Returns the same view type 0 for every instance of this model.
   */
  @Override
  protected int getViewType() {
    return 0;
  }

}
