/*
 * Wraps one GenericContent.Item.ItemLineItems.LineItem as an Epoxy model for a
 * GenericContentLineItemNormalView that is created in code and spans the full width. Setters chain
 * by returning this, and each one calls onMutation before it writes its field. Binding passes the
 * line item to the view's setData, but when Epoxy supplies an earlier model of this class, the
 * push happens only if the items differ. Once bound, the optional bound listener runs before the
 * view's onChanged. Equality and hashing depend on the line item and only on whether each listener
 * is present.
 */
package com.galrotro.android.dayofevent.generic.content.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrotro.domain.common.model.content.GenericContent;

import java.util.BitSet;

public class GenericContentLineItemNormalViewModel_ extends EpoxyModel<GenericContentLineItemNormalView> implements GeneratedModel<GenericContentLineItemNormalView>, GenericContentLineItemNormalViewModelBuilder {
  private OnModelBoundListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> boundListener;

  private OnModelUnboundListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> unboundListener;

  private OnModelVisibilityStateChangedListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> visibilityChangedListener;

  /**
   * Tracks which attributes were assigned: data(...) sets bit 0 and reset clears every bit.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  /**
   * The line item shown by the view; it stays null until data(...) is called, or again after
   * reset.
   */
  private GenericContent.Item.ItemLineItems.LineItem data;

  @Override
  protected GenericContentLineItemNormalView buildView(ViewGroup parent) {
    GenericContentLineItemNormalView v = new GenericContentLineItemNormalView(parent.getContext());
    // Fills the parent's width and takes only the height its content needs; MarginLayoutParams
    // lets the parent apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final GenericContentLineItemNormalView holder) {
    super.bind(holder);
    holder.setData(data);
  }

  @Override
  public void bind(final GenericContentLineItemNormalView holder, EpoxyModel previousModel) {
    // Without a previous model of this class there is nothing to diff, so the full bind runs and
    // always calls setData.
    if (!(previousModel instanceof GenericContentLineItemNormalViewModel_)) {
      bind(holder);
      return;
    }
    GenericContentLineItemNormalViewModel_ that = (GenericContentLineItemNormalViewModel_) previousModel;
    super.bind(holder);
    // The update is skipped when both items are null or equal; going from null to an item, or
    // between unequal items, triggers setData.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      holder.setData(data);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final GenericContentLineItemNormalView object, final int position) {
  }

  @Override
  public void handlePostBind(final GenericContentLineItemNormalView object, int position) {
    // The listener receives the model, the view and the adapter position, and it sees the view
    // before onChanged runs.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // onChanged runs after every bind, whether setData was called or skipped by the diff above.
    object.onChanged();
  }

  @Override
  public GenericContentLineItemNormalViewModel_ onBind(
      OnModelBoundListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> listener) {
    // onMutation comes before the assignment so that Epoxy can flag a change to a model that was
    // already added to a controller.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(GenericContentLineItemNormalView holder) {
    // The base unbind completes before the unbound listener is notified.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public GenericContentLineItemNormalViewModel_ onUnbind(
      OnModelUnboundListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final GenericContentLineItemNormalView view) {
    // The listener is notified before the base class, matching the order in onVisibilityChanged.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public GenericContentLineItemNormalViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final GenericContentLineItemNormalView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public GenericContentLineItemNormalViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GenericContentLineItemNormalViewModel_, GenericContentLineItemNormalView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ data(
      GenericContent.Item.ItemLineItems.LineItem data) {
    // The bit is set even when the item passed in is null.
    assignedAttributes.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  public GenericContent.Item.ItemLineItems.LineItem data() {
    return data;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ layout(int layoutRes) {
    // Views of this model come only from buildView, so asking for a layout resource throws
    // UnsupportedOperationException, as getDefaultLayout does too.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GenericContentLineItemNormalViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the full span count, so with 4 spans the line item returns 4 and sits alone on its
    // row.
    return totalSpanCount;
  }

  @Override
  public GenericContentLineItemNormalViewModel_ reset() {
    // Clears the listeners, the assigned bits and the item before the base model resets its own
    // fields.
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    assignedAttributes.clear();
    data = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof GenericContentLineItemNormalViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GenericContentLineItemNormalViewModel_ that = (GenericContentLineItemNormalViewModel_) o;
    // Listeners count only by whether they are set; two different non-null listeners compare
    // equal, so replacing one does not make Epoxy rebind.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    // The line item must be equal, or both sides null, for the models to match.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener contributes 1 or 0, so with base hash h and nothing set the value is h*31^5;
    // adding only the bound listener raises it by 31^4 = 923521, keeping it consistent with
    // equals.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The line item's text is printed, followed by the base model's string.
    return "GenericContentLineItemNormalViewModel_{" +
        "data_LineItem=" + data +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
