/*
 * Describes one full-width SelectTicketCell row for an Epoxy list: it holds an EventTicket and a
 * ticket-taking click callback, builds the view in code, and copies both onto it when bound.
 * Chainable setters record each value, call onMutation() first, and return this so calls can be
 * strung together. When a view is rebound after an earlier model of this class, only the values
 * that changed are copied. equals() and hashCode() compare the ticket through its own equals() and
 * hashCode() and every callback only by whether it is set, and Epoxy's diffing relies on them to
 * decide whether a row needs rebinding.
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
import com.galrotro.android.dayofevent.eventtickets.api.EventTicket;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! 
 */
public class SelectTicketCellModel_ extends EpoxyModel<SelectTicketCell> implements GeneratedModel<SelectTicketCell>, SelectTicketCellModelBuilder {
  private OnModelBoundListener<SelectTicketCellModel_, SelectTicketCell> onModelBoundListener;
  private OnModelUnboundListener<SelectTicketCellModel_, SelectTicketCell> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SelectTicketCellModel_, SelectTicketCell> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SelectTicketCellModel_, SelectTicketCell> onModelVisibilityChangedListener;
  /**
   * Bit 0 is set by ticket(...) and bit 1 by onClick(...), even when null is passed; reset()
   * clears both.
   */
  private final BitSet assignedAttributes = new BitSet(2);
  private EventTicket ticket;
  private Function1<? super EventTicket, Unit> onClick;

  @Override
  protected SelectTicketCell buildView(ViewGroup parent) {
    // The view is created in code, not inflated, and is given the parent's full width and a height
    // that wraps its content.
    SelectTicketCell v = new SelectTicketCell(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final SelectTicketCell object) {
    // Full bind: ticket and callback are always pushed, used on first bind or when the previous
    // model cannot be compared.
    super.bind(object);
    object.setTicket(ticket);
    object.setOnClick(onClick);
  }

  @Override
  public void bind(final SelectTicketCell object, EpoxyModel previousModel) {
    // A previous model of another class has no fields to compare, so the full bind is used
    // instead.
    if (!(previousModel instanceof SelectTicketCellModel_)) {
      bind(object);
      return;
    }
    SelectTicketCellModel_ that = (SelectTicketCellModel_) previousModel;
    super.bind(object);

    // Null-safe check through EventTicket.equals(): going from null to a ticket, or between two
    // unequal tickets, calls setTicket; two equal tickets skip it.
    if ((ticket != null ? !ticket.equals(that.ticket) : that.ticket != null)) {
      object.setTicket(ticket);
    }
    // The callback is compared only by presence, so swapping one non-null callback for another
    // does not call setOnClick; only a change between null and non-null does.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePostBind(final SelectTicketCell object, int position) {
    // Runs after binding: the listener gets the view with its values already set, and onChanged()
    // on the view follows the listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  @Override
  public SelectTicketCellModel_ onBind(
      OnModelBoundListener<SelectTicketCellModel_, SelectTicketCell> listener) {
    // onMutation() runs before the field changes so Epoxy can reject a change to a model already
    // added to a controller.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SelectTicketCell object) {
    // The superclass unbind runs first; the listener, if set, is then told the view was released.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SelectTicketCellModel_ onUnbind(
      OnModelUnboundListener<SelectTicketCellModel_, SelectTicketCell> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SelectTicketCell object) {
    // The listener hears the new state before the superclass handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SelectTicketCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectTicketCellModel_, SelectTicketCell> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SelectTicketCell object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SelectTicketCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectTicketCellModel_, SelectTicketCell> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SelectTicketCellModel_ ticket(EventTicket ticket) {
    // The bit is set before onMutation() and the ticket stored only after it, so a rejected change
    // keeps the old ticket.
    assignedAttributes.set(0);
    onMutation();
    this.ticket = ticket;
    return this;
  }

  public EventTicket ticket() {
    return ticket;
  }

  @Override
  public SelectTicketCellModel_ onClick(Function1<? super EventTicket, Unit> onClick) {
    assignedAttributes.set(1);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public Function1<? super EventTicket, Unit> onClick() {
    return onClick;
  }

  /**
   * The id overloads only forward to EpoxyModel and narrow the return type so chains keep this
   * class.
   */
  @Override
  public SelectTicketCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectTicketCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectTicketCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectTicketCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectTicketCellModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SelectTicketCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectTicketCellModel_ layout(int layoutRes) {
    // Views here are only built in code, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SelectTicketCellModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SelectTicketCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectTicketCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectTicketCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always spans the whole width: with 4 spans in the grid this returns 4 for any
    // position.
    return totalSpanCount;
  }

  @Override
  public SelectTicketCellModel_ reset() {
    // Every listener, assigned bit and value is cleared before super.reset() so the model starts
    // over unassigned.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    ticket = null;
    onClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectTicketCellModel_)) return false;
    // Listeners and the callback count as different only when exactly one side is null; the ticket
    // is compared by value.
    if (!super.equals(o)) return false;
    SelectTicketCellModel_ that = (SelectTicketCellModel_) o;
    if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
      return false;
    }
    if ((onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
      return false;
    }
    if ((onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
      return false;
    }
    if ((ticket != null ? !ticket.equals(that.ticket) : that.ticket != null)) {
      return false;
    }
    if ((onClick == null) != (that.onClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Matches equals(): each listener or callback adds 1 if set and 0 if not, and the ticket adds
    // its own hash; with everything null, a superclass hash h becomes h * 31^6.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (ticket != null ? ticket.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the ticket is printed, through its toString(); callbacks and listeners are left out.
    return "SelectTicketCellModel_{" +
        "ticket_EventTicket=" + ticket +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since getDefaultLayout() cannot supply one here.
    return 0;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SelectTicketCell object, final int position) {
  }
}
