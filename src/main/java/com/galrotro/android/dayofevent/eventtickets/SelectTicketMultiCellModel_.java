/*
 * Describes one full-width list row that shows a SelectTicketMultiCell, whose view is built in
 * code rather than from a layout resource. Callers chain the setters for multiUrl, onClick, the
 * listeners and the id to fill the model. The list then calls buildView to make the view and one
 * of the bind methods to push multiUrl and onClick onto it. After that, handlePostBind fires the
 * bound listener and calls onChanged so the view can apply the values. equals and hashCode let the
 * list spot changed models: multiUrl compares by value, while the callback and each listener count
 * only as set or unset.
 */
package com.galrotro.android.dayofevent.eventtickets;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SelectTicketMultiCellModel_ extends EpoxyModel<SelectTicketMultiCell> implements GeneratedModel<SelectTicketMultiCell>, SelectTicketMultiCellModelBuilder {
  private OnModelBoundListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> onModelBoundListener;
  private OnModelUnboundListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> onModelVisibilityChangedListener;
  /**
   * Bit 0 records that multiUrl was assigned and bit 1 that onClick was assigned; reset clears
   * both.
   */
  private final BitSet assignedAttributes = new BitSet(2);
  private String multiUrl;
  private Function1<? super String, Unit> onClick;

  @Override
  protected SelectTicketMultiCell buildView(ViewGroup parent) {
    SelectTicketMultiCell view = new SelectTicketMultiCell(parent.getContext());
    // The row fills the parent's width and takes only the height its content needs.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void bind(final SelectTicketMultiCell object) {
    super.bind(object);
    // Both values are pushed even when null, so a recycled view drops whatever an earlier model
    // gave it.
    object.setMultiUrl(multiUrl);
    object.setOnClick(onClick);
  }

  @Override
  @SuppressWarnings({"unchecked", "StatementWithEmptyBody"})
  public void bind(final SelectTicketMultiCell object, EpoxyModel previousModel) {
    // Without a previous model of this same type, nothing is known about the view's current
    // values, so the full bind runs.
    if (!(previousModel instanceof SelectTicketMultiCellModel_)) {
      bind(object);
      return;
    }
    SelectTicketMultiCellModel_ that = (SelectTicketMultiCellModel_) previousModel;
    super.bind(object);
    // A change in nullness alone forces a push. For example, previous null and now "a" gives true
    // != false and calls setMultiUrl("a"), while "a" against an equal "a" skips the call.
    if ((multiUrl == null) != (that.multiUrl == null)) {
      object.setMultiUrl(multiUrl);
    } else if (multiUrl != null && !multiUrl.equals(that.multiUrl)) {
      object.setMultiUrl(multiUrl);
    }
    // The callback is compared only by being set or not, so replacing one non-null function with
    // another does not call setOnClick on this path.
    if ((onClick == null) != (that.onClick == null)) {
      object.setOnClick(onClick);
    }
  }

  @Override
  public void handlePostBind(final SelectTicketMultiCell object, int position) {
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }

    // onChanged runs after the listener and after bind has set both properties, so the view sees
    // the final multiUrl and onClick together.
    object.onChanged();
  }

  @Override
  public SelectTicketMultiCellModel_ onBind(
      OnModelBoundListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener) {
    // onMutation runs before each field change so the base class can check that the model may
    // still be modified.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SelectTicketMultiCell object) {
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SelectTicketMultiCellModel_ onUnbind(
      OnModelUnboundListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SelectTicketMultiCell object) {
    if (onModelVisibilityStateChangedListener != null) {
      // The listener hears the new state before the base class handles it.
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SelectTicketMultiCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SelectTicketMultiCell object) {
    if (onModelVisibilityChangedListener != null) {
      // As with the state callback, the listener receives the visible size and percentages before
      // the base class does.
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SelectTicketMultiCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectTicketMultiCellModel_, SelectTicketMultiCell> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ multiUrl(String multiUrl) {
    // The assigned bit is set even when the value is null, so it records that a call happened, not
    // that a value exists.
    assignedAttributes.set(0);
    onMutation();
    this.multiUrl = multiUrl;
    return this;
  }

  public String multiUrl() {
    return multiUrl;
  }

  @Override
  public SelectTicketMultiCellModel_ onClick(Function1<? super String, Unit> onClick) {
    // Bit 1 is set the same way for the callback, null or not.
    assignedAttributes.set(1);
    onMutation();
    this.onClick = onClick;
    return this;
  }

  public Function1<? super String, Unit> onClick() {
    return onClick;
  }

  @Override
  public SelectTicketMultiCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ id(CharSequence key, CharSequence... keys) {
    super.id(key, keys);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ layout(int layoutRes) {
    // Views come only from buildView, so any layout id is refused here and in getDefaultLayout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SelectTicketMultiCellModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectTicketMultiCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getViewType() {
    return 0;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public SelectTicketMultiCellModel_ reset() {
    // Every listener, both properties and the assigned bits go back to their empty state before
    // the base class resets its own fields.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    multiUrl = null;
    onClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SelectTicketMultiCellModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SelectTicketMultiCellModel_ that = (SelectTicketMultiCellModel_) o;
    // Listeners match when both are set or both are unset, so two models that differ only in which
    // non-null listener they hold still compare equal.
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
    // multiUrl is the one property compared by value; null equals only null.
    if (multiUrl != null ? !multiUrl.equals(that.multiUrl) : that.multiUrl != null) {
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
    // Each listener and onClick adds 1 if set and 0 if not, matching equals, so models that are
    // equal hash alike. Only multiUrl adds its string hash, so it is the only field whose value,
    // not just its presence, changes the result.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (multiUrl != null ? multiUrl.hashCode() : 0);
    result = 31 * result + (onClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only multiUrl is printed; the callback and listeners are left out.
    return "SelectTicketMultiCellModel_{"
        + "multiUrl_String=" + multiUrl
        + "}"
        + super.toString();
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span, so in a grid of 3 spans it returns 3 and sits alone on its
    // line.
    return totalSpanCount;
  }

  @Override
  public void handlePreBind(final com.airbnb.epoxy.EpoxyViewHolder holder, final SelectTicketMultiCell object, final int position) {}
}
