/*
 * Describes one full-width SelectMultiCell row for an Epoxy list: it holds a URL string and a
 * string-taking click callback, builds the view in code, and copies both values onto it when
 * bound. Chainable setters record each value, call onMutation() first, and return this so calls
 * can be strung together. When a view is rebound after an earlier model of this class, only
 * changed values are copied. equals() and hashCode() compare the URL by value and every callback
 * only by whether it is set, and Epoxy's diffing uses them to decide whether a row must be
 * rebound.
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

import java.util.BitSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Generated file. Do not modify! 
 */
public class SelectMultiCellModel_ extends EpoxyModel<SelectMultiCell> implements GeneratedModel<SelectMultiCell>, SelectMultiCellModelBuilder {
  private OnModelBoundListener<SelectMultiCellModel_, SelectMultiCell> onModelBoundListener;
  private OnModelUnboundListener<SelectMultiCellModel_, SelectMultiCell> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SelectMultiCellModel_, SelectMultiCell> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SelectMultiCellModel_, SelectMultiCell> onModelVisibilityChangedListener;
  /**
   * Bit 0 is set by multiUrl(...) and bit 1 by onMultiClick(...), even when the value passed is
   * null; reset() clears both.
   */
  private final BitSet assignedAttributes = new BitSet(2);
  private String multiUrl;
  private Function1<? super String, Unit> onMultiClick;

  @Override
  protected SelectMultiCell buildView(ViewGroup parent) {
    // The view is built in code rather than inflated, sized to the parent's full width and to its
    // own content height.
    SelectMultiCell v = new SelectMultiCell(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final SelectMultiCell object) {
    // Full bind: both values are pushed unconditionally, used on first bind or when there is no
    // comparable previous model.
    super.bind(object);
    object.setMultiUrl(multiUrl);
    object.setOnMultiClick(onMultiClick);
  }

  @Override
  public void bind(final SelectMultiCell object, EpoxyModel previousModel) {
    // A previous model of another class offers nothing to diff against, so this falls back to the
    // full bind.
    if (!(previousModel instanceof SelectMultiCellModel_)) {
      bind(object);
      return;
    }
    SelectMultiCellModel_ that = (SelectMultiCellModel_) previousModel;
    super.bind(object);

    // Null-safe value check: the URL is set again only when it differs, e.g. null then "a" or "a"
    // then "b", but not "a" then "a".
    if ((multiUrl != null ? !multiUrl.equals(that.multiUrl) : that.multiUrl != null)) {
      object.setMultiUrl(multiUrl);
    }
    // The callback is compared only by presence, so replacing one non-null callback with another
    // does not call setOnMultiClick; only a switch between null and non-null does.
    if ((onMultiClick == null) != (that.onMultiClick == null)) {
      object.setOnMultiClick(onMultiClick);
    }
  }

  @Override
  public void handlePostBind(final SelectMultiCell object, int position) {
    // Runs after binding, so the listener sees the view with its values already set; onChanged()
    // on the view follows the listener.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  @Override
  public SelectMultiCellModel_ onBind(
      OnModelBoundListener<SelectMultiCellModel_, SelectMultiCell> listener) {
    // onMutation() comes before the assignment so Epoxy can reject a change to a model already
    // added to a controller.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SelectMultiCell object) {
    // The superclass unbind runs first, then the listener, if any, is told the view was released.
    super.unbind(object);
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SelectMultiCellModel_ onUnbind(
      OnModelUnboundListener<SelectMultiCellModel_, SelectMultiCell> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final SelectMultiCell object) {
    // The listener is notified before the superclass handles the new visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SelectMultiCellModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SelectMultiCellModel_, SelectMultiCell> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SelectMultiCell object) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SelectMultiCellModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SelectMultiCellModel_, SelectMultiCell> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SelectMultiCellModel_ multiUrl(String multiUrl) {
    // The bit is set before onMutation() and the value stored only after it, so if the change is
    // rejected the field keeps its old value.
    assignedAttributes.set(0);
    onMutation();
    this.multiUrl = multiUrl;
    return this;
  }

  public String multiUrl() {
    return multiUrl;
  }

  @Override
  public SelectMultiCellModel_ onMultiClick(Function1<? super String, Unit> onMultiClick) {
    assignedAttributes.set(1);
    onMutation();
    this.onMultiClick = onMultiClick;
    return this;
  }

  public Function1<? super String, Unit> onMultiClick() {
    return onMultiClick;
  }

  /**
   * The id overloads only forward to EpoxyModel and narrow the return type so chained calls keep
   * this class.
   */
  @Override
  public SelectMultiCellModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SelectMultiCellModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SelectMultiCellModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SelectMultiCellModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SelectMultiCellModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SelectMultiCellModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SelectMultiCellModel_ layout(int layoutRes) {
    // Views of this model exist only in code, so a layout resource cannot be used and setting one
    // always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SelectMultiCellModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.spanSizeOverride(spanSizeOverrideCallback);
    return this;
  }

  @Override
  public SelectMultiCellModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SelectMultiCellModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SelectMultiCellModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always takes every span: in a grid of 3 spans this returns 3 for any position.
    return totalSpanCount;
  }

  @Override
  public SelectMultiCellModel_ reset() {
    // Listeners, assigned bits and values are cleared before super.reset() so the model goes back
    // to its unassigned state.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    multiUrl = null;
    onMultiClick = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SelectMultiCellModel_)) return false;
    // Listeners and the callback differ only when one side is null and the other is not; the URL
    // is compared by value.
    if (!super.equals(o)) return false;
    SelectMultiCellModel_ that = (SelectMultiCellModel_) o;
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
    if ((multiUrl != null ? !multiUrl.equals(that.multiUrl) : that.multiUrl != null)) {
      return false;
    }
    if ((onMultiClick == null) != (that.onMultiClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mixes in presence flags the same way equals() compares them: with every listener and the URL
    // null and only the callback set, a superclass hash h gives h * 31^6 + 1.
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (multiUrl != null ? multiUrl.hashCode() : 0);
    result = 31 * result + (onMultiClick != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Only the URL is printed; callbacks and listeners are left out.
    return "SelectMultiCellModel_{" +
        "multiUrl_String=" + multiUrl +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id, since getDefaultLayout() cannot supply one here.
    return 0;
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final SelectMultiCell object, final int position) {
  }
}
