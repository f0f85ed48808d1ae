/*
 * Describes one full-width list row whose OrderStatusMultipleParentView is built in code and
 * receives a list of child Epoxy models. Setters store the list and the optional bound, unbound
 * and visibility listeners, each calling onMutation before the field write. bind pushes the list
 * into the view, and the two-argument bind skips that push when the previous model held an equal
 * list. After binding, handlePostBind fires the bound listener and then calls onChanged on the
 * view. equals and hashCode use the list but only whether each listener is set, so replacing one
 * non-null listener with another does not by itself make two models differ.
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

public class OrderStatusMultipleParentViewModel_ extends EpoxyModel<OrderStatusMultipleParentView> implements GeneratedModel<OrderStatusMultipleParentView>, OrderStatusMultipleParentViewModelBuilder {
  private OnModelBoundListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 is set when data is assigned and cleared by reset; nothing in this class reads it.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);

  private List<? extends EpoxyModel<?>> data_List;

  @Override
  protected OrderStatusMultipleParentView buildView(ViewGroup parent) {
    // The view is made from the parent's context because no layout resource is used: full width,
    // height wrapping its content.
    OrderStatusMultipleParentView view = new OrderStatusMultipleParentView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void bind(final OrderStatusMultipleParentView object) {
    super.bind(object);
    object.setData(data_List);
  }

  @Override
  public void bind(final OrderStatusMultipleParentView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to diff against, so a full bind runs instead.
    if (!(previousModel instanceof OrderStatusMultipleParentViewModel_)) {
      bind(object);
      return;
    }
    OrderStatusMultipleParentViewModel_ that = (OrderStatusMultipleParentViewModel_) previousModel;
    super.bind(object);

    // Null-safe check, so setData runs only when the list really changed. Both null: skipped.
    // Previous non-null and current null: setData(null) runs, clearing the view. Equal lists:
    // skipped, so an unchanged list is not reapplied.
    if ((data_List != null ? !data_List.equals(that.data_List) : that.data_List != null)) {
      object.setData(data_List);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final OrderStatusMultipleParentView object,
      final int position) {
  }

  @Override
  public void handlePostBind(final OrderStatusMultipleParentView object, int position) {
    // The listener sees the view before onChanged is called on it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  @Override
  public OrderStatusMultipleParentViewModel_ onBind(
      OnModelBoundListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelBoundListener_epoxyGeneratedModel) {
    // Calling onMutation before the write lets Epoxy reject a change to a model already added to a
    // controller; the same order is kept in every setter.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void unbind(OrderStatusMultipleParentView object) {
    // The base unbind runs first, so the listener is told only after the model has been unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public OrderStatusMultipleParentViewModel_ onUnbind(
      OnModelUnboundListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelUnboundListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final OrderStatusMultipleParentView object) {
    // The listener runs before the base class handles the same state change.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public OrderStatusMultipleParentViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final OrderStatusMultipleParentView object) {
    // Arguments are forwarded unchanged. Percentages and pixel sizes come straight from Epoxy's
    // visibility tracking.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public OrderStatusMultipleParentViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<OrderStatusMultipleParentViewModel_, OrderStatusMultipleParentView> onModelVisibilityChangedListener_epoxyGeneratedModel) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener_epoxyGeneratedModel;
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ data(List<? extends EpoxyModel<?>> data) {
    // The bit is set before onMutation, so it is recorded even if onMutation rejects the change.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_List = data;
    return this;
  }

  /**
   * Returns the stored reference, which is null until data is set or after reset.
   */
  public List<? extends EpoxyModel<?>> data() {
    return data_List;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // The row always spans the whole grid width, e.g. spanCount 3 gives 3 whatever the position.
    return spanCount;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ id(CharSequence id, CharSequence... otherIds) {
    super.id(id, otherIds);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ layout(int layoutRes) {
    // A layout id has no meaning here because buildView creates the view directly.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public OrderStatusMultipleParentViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public OrderStatusMultipleParentViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy asks for this only when it needs a layout resource, and none exists for this view.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public OrderStatusMultipleParentViewModel_ reset() {
    // Clears every listener, the assigned bit and the list before the base reset, returning the
    // model to its unset state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    data_List = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderStatusMultipleParentViewModel_)) {
      return false;
    }
    // The base comparison checks the shared model state; only then are this class's fields
    // compared.
    if (!super.equals(o)) {
      return false;
    }
    OrderStatusMultipleParentViewModel_ that = (OrderStatusMultipleParentViewModel_) o;
    // Only whether a listener is present counts, since listener instances are often recreated with
    // each build and would otherwise force rebinding.
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    // Same null-safe rule as in bind: two null lists are equal, and null never equals a non-null
    // list.
    if ((data_List != null ? !data_List.equals(that.data_List) : that.data_List != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 or 0, matching equals, which looks only at presence; e.g. two models
    // differing just in listener instances get the same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_List != null ? data_List.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the list is printed. The base description is appended after the closing brace.
    return "OrderStatusMultipleParentViewModel_{"
        + "data_List=" + data_List
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 because no layout resource exists whose id could serve as the view type.
    return 0;
  }
}
