/*
 * Defines an Epoxy list-item model that builds a full-width SelectTicketGroupCell in code and
 * passes it a ticket group and a click callback. Each setter records the attribute in a bit set,
 * calls onMutation and returns the model so calls can be chained. Binding against a previous model
 * pushes only what changed. After any bind, the optional bound listener runs and then the cell's
 * onChanged is called. equals and hashCode compare the ticket group by value but listeners and
 * onClick only by whether they are null, so diffing sees two models with different non-null
 * callbacks as equal.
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

public class SelectTicketGroupCellModel_ extends EpoxyModel<SelectTicketGroupCell> implements GeneratedModel<SelectTicketGroupCell>, SelectTicketGroupCellModelBuilder {
  /**
   * Optional listeners, each set through its chaining method of the same name and cleared by
   * reset; equals and hashCode look only at whether each is null.
   */
  private OnModelBoundListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Bit 0 is set by ticketGroup(...) and bit 1 by onClick(...); reset clears both.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);

  private EventTicketGroup ticketGroup;

  private Function1<? super EventTicketGroup, Unit> onClick;

  @Override
  protected SelectTicketGroupCell buildView(ViewGroup parent) {
    SelectTicketGroupCell view = new SelectTicketGroupCell(parent.getContext());
    // The cell spans the parent's width and sizes its height to its content; MarginLayoutParams
    // lets the parent apply margins.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SelectTicketGroupCell dataBindingHolder, final int position) {
  }

  @Override
  public void bind(final SelectTicketGroupCell object) {
    super.bind(object);
    object.setTicketGroup(ticketGroup);
    object.setOnClick(onClick);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void bind(final SelectTicketGroupCell object, EpoxyModel previousModel) {
    // With no previous model of this type to compare against, both values are applied in full.
    if (!(previousModel instanceof SelectTicketGroupCellModel_)) {
      bind(object);
      return;
    }
    SelectTicketGroupCellModel_ that = (SelectTicketGroupCellModel_) previousModel;
    super.bind(object);
    // Null-safe check: if both are null nothing is set, if only one is null the new value
    // (possibly null) is pushed, otherwise equals decides.
    if ((ticketGroup != null ? !ticketGroup.equals(that.ticketGroup) : that.ticketGroup != null)) {
      object.setTicketGroup(ticketGroup);
    }
    // Only null-ness is compared here, so replacing one non-null callback with another leaves the
    // cell holding the earlier one.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePostBind(final SelectTicketGroupCell object, int position) {
    // Runs on every bind, full or partial, and the listener sees the cell before onChanged is
    // called on it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  public SelectTicketGroupCellModel_ onBind(
      OnModelBoundListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> listener) {
    // onMutation is called before the field is written, so EpoxyModel can check that changing this
    // model is allowed.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(SelectTicketGroupCell object) {
    // The base unbind runs first, then the unbound listener, if any, gets this model and the cell.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  public SelectTicketGroupCellModel_ onUnbind(
      OnModelUnboundListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SelectTicketGroupCell object) {
    // The listener is told first, then the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SelectTicketGroupCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, final SelectTicketGroupCell object) {
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  public SelectTicketGroupCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectTicketGroupCellModel_, SelectTicketGroupCell> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ ticketGroup(EventTicketGroup ticketGroup) {
    // The bit is set even when the argument is null, so a value that was explicitly assigned can
    // be told apart from one never set.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.ticketGroup = ticketGroup;
    return this;
  }

  public EventTicketGroup ticketGroup() {
    return ticketGroup;
  }

  @Override
  public SelectTicketGroupCellModel_ onClick(Function1<? super EventTicketGroup, Unit> onClick) {
    // Same pattern as ticketGroup: record bit 1, check the mutation, then store the callback.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public Function1<? super EventTicketGroup, Unit> onClick() {
    return onClick;
  }

  @Override
  public SelectTicketGroupCellModel_ id(long id) {
    // Each id overload delegates to EpoxyModel and returns this typed model, so chained calls keep
    // the SelectTicketGroupCellModel_ setters available.
    super.id(id);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ id(@org.jetbrains.annotations.Nullable Number... _epoxyIdHashCodeInputs) {
    super.id(_epoxyIdHashCodeInputs);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ id(@org.jetbrains.annotations.Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ id(@org.jetbrains.annotations.Nullable CharSequence key,
      CharSequence... _epoxyIdHashCodeInputs) {
    super.id(key, _epoxyIdHashCodeInputs);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ id(@org.jetbrains.annotations.Nullable CharSequence key1,
      long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ layout(int layoutRes) {
    // The cell is created in buildView rather than inflated, so a layout resource cannot be set
    // and any call fails.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SelectTicketGroupCellModel_ spanSizeOverride(
      @org.jetbrains.annotations.Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectTicketGroupCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The item always takes a whole row: with totalSpanCount 3 it returns 3, whatever the position
    // or item count.
    return totalSpanCount;
  }

  @Override
  protected int getDefaultLayout() {
    // The cell is created in buildView, so there is no default layout and any call fails.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SelectTicketGroupCellModel_ reset() {
    // All listeners, both attribute bits and both values go back to their empty state before the
    // base reset, leaving the model ready to be configured again.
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
    if (o == this) {
      return true;
    }
    if (!(o instanceof SelectTicketGroupCellModel_)) {
      return false;
    }
    // The base equality check runs before any field is compared.
    if (!super.equals(o)) {
      return false;
    }
    SelectTicketGroupCellModel_ that = (SelectTicketGroupCellModel_) o;
    // Listeners count as equal whenever both are set or both are null, whatever their contents.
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
    if ((ticketGroup != null ? !ticketGroup.equals(that.ticketGroup) : that.ticketGroup != null)) {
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
    // Each listener adds 1 if set and 0 if not. For example, with only the bound listener set,
    // result becomes 31·h + 1 after this step, where h is the base hash, and is then multiplied by
    // 31 for each later field.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (ticketGroup != null ? ticketGroup.hashCode() : 0);
    // Like the listeners, onClick adds only 1 or 0, which keeps hashCode consistent with equals.
    result = 31 * result + (onClick == null ? 0 : 1);
    return result;
  }

  @Override
  public String toString() {
    // Only ticketGroup is printed from this class; the base class's text is appended after the
    // closing brace.
    return "SelectTicketGroupCellModel_{"
        + "ticketGroup_EventTicketGroup=" + ticketGroup
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Every instance reports view type 0, so view recycling does not tell these cells apart by
    // type.
    return 0;
  }
}
