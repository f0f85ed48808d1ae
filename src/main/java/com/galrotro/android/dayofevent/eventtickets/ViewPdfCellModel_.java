/*
 * Epoxy model that creates a ViewPdfCell in code, fills it with a ticket group and a click
 * callback, and lets callers hang bound, unbound and visibility listeners on it. Builder-style
 * setters record the value, mark an attribute bit, call onMutation and return this for chaining.
 * On binding, bind pushes both values into the view, and the two-argument bind pushes only what
 * differs from the previous model. handlePostBind then runs the bound listener and tells the view
 * to refresh. equals and hashCode compare the ticket group by value but the callback and listeners
 * only by whether they are set, which also decides what the diffing bind re-applies.
 */
package com.galrotro.android.dayofevent.eventtickets;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrotro.android.dayofevent.eventtickets.api.EventTicketGroup;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ViewPdfCellModel_ extends EpoxyModel<ViewPdfCell> implements GeneratedModel<ViewPdfCell>, ViewPdfCellModelBuilder {
  private OnModelBoundListener<ViewPdfCellModel_, ViewPdfCell> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<ViewPdfCellModel_, ViewPdfCell> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<ViewPdfCellModel_, ViewPdfCell> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<ViewPdfCellModel_, ViewPdfCell> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by ticketGroup(...) and bit 1 by onClick(...); reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private EventTicketGroup ticketGroup;

  private Function1<? super EventTicketGroup, Unit> onClick;

  public ViewPdfCellModel_() {
    super();
  }

  @Override
  protected ViewPdfCell buildView(ViewGroup parent) {
    ViewPdfCell v = new ViewPdfCell(parent.getContext());
    // The cell fills the parent's width and wraps its content's height; MarginLayoutParams leaves
    // room for margins to be set later.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final ViewPdfCell object) {
    super.bind(object);
    object.setTicketGroup(ticketGroup);
    object.setOnClick(onClick);
  }

  /**
   * Called with the model that last bound this view, so only changed values need to be pushed into
   * it.
   */
  @Override
  public void bind(final ViewPdfCell object, EpoxyModel previousModel) {
    // A null or different-typed previous model gives nothing to compare against, so a full bind is
    // done instead.
    if (!(previousModel instanceof ViewPdfCellModel_)) {
      bind(object);
      return;
    }
    ViewPdfCellModel_ that = (ViewPdfCellModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: two null groups count as equal and skip the setter, while a null
    // replacing a non-null group is still pushed.
    if ((ticketGroup != null ? !ticketGroup.equals(that.ticketGroup) : that.ticketGroup != null)) {
      object.setTicketGroup(ticketGroup);
    }
    // The callback is compared only by null-ness, matching equals, so it is re-set only when one
    // model has a callback and the other does not.
    if (((onClick == null) != (that.onClick == null))) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final ViewPdfCell object, final int position) {
  }

  @Override
  public void handlePostBind(final ViewPdfCell object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  @Override
  public ViewPdfCellModel_ onBind(
      OnModelBoundListener<ViewPdfCellModel_, ViewPdfCell> listener) {
    // onMutation lets the Epoxy base class check that the model may still be changed before the
    // listener is stored.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(ViewPdfCell object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public ViewPdfCellModel_ onUnbind(
      OnModelUnboundListener<ViewPdfCellModel_, ViewPdfCell> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final ViewPdfCell object) {
    // The caller's listener is notified first, then the base class handles the same visibility
    // state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public ViewPdfCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<ViewPdfCellModel_, ViewPdfCell> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final ViewPdfCell object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public ViewPdfCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<ViewPdfCellModel_, ViewPdfCell> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public ViewPdfCellModel_ ticketGroup(EventTicketGroup ticketGroup) {
    // Marks the ticket group as assigned before storing it; a null group is accepted and bound as
    // null.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.ticketGroup = ticketGroup;
    return this;
  }

  public EventTicketGroup ticketGroup() {
    return this.ticketGroup;
  }

  @Override
  public ViewPdfCellModel_ onClick(Function1<? super EventTicketGroup, Unit> onClick) {
    // Marks the click callback as assigned; the view receives this function through setOnClick.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public Function1<? super EventTicketGroup, Unit> onClick() {
    return this.onClick;
  }

  @Override
  public ViewPdfCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ViewPdfCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ViewPdfCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ViewPdfCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ViewPdfCellModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public ViewPdfCellModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  @Override
  public ViewPdfCellModel_ layout(int layoutRes) {
    // The view comes from buildView rather than an inflated layout, so any layout id is rejected.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public ViewPdfCellModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public ViewPdfCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ViewPdfCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ViewPdfCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Same reason as layout(int): there is no layout resource behind this model.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears every listener, both attribute bits and both values, then lets the base class reset its
   * own state, so the model can be reused as if new.
   */
  @Override
  public ViewPdfCellModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    ticketGroup = null;
    onClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ViewPdfCellModel_)) return false;
    if (!super.equals(o)) return false;
    ViewPdfCellModel_ that = (ViewPdfCellModel_) o;
    // Listeners count as equal whenever both are set or both are null, since function objects
    // cannot be compared by value.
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
    // Null-safe value comparison: equal when both groups are null or ticketGroup.equals says so.
    if (ticketGroup != null ? !ticketGroup.equals(that.ticketGroup) : that.ticketGroup != null) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when not, keeping the hash in line with equals; for
    // example, two models differing only in which non-null onClick they hold get the same hash.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (ticketGroup != null ? ticketGroup.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the ticket group is printed; the callback and listeners are left out, and the base
    // class's description is appended.
    return "ViewPdfCellModel_{"  +
        "ticketGroup_EventTicketGroup=" + ticketGroup
        + "}" + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The cell always takes the full row in a grid: with 3 spans in total it returns 3 at any
    // position.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, as there is no layout resource to identify the view type.
    return 0;
  }
}
