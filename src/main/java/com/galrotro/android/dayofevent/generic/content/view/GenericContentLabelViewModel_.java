/*
 * Wraps one GenericContent.Item.ItemGeneric as an Epoxy model for a GenericContentLabelView that
 * is built in code and spans the full width. Chained setters store the item and up to four
 * lifecycle listeners, and each setter calls onMutation first. bind pushes the item into the view,
 * while the two-argument bind skips that push when the previous model's item is equal. After
 * binding, the bound listener runs and then the view's onChanged. equals and hashCode cover the
 * item but only whether each listener is set, so Epoxy's diffing treats swapping one listener for
 * another as no change.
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

public class GenericContentLabelViewModel_ extends EpoxyModel<GenericContentLabelView> implements GeneratedModel<GenericContentLabelView>, GenericContentLabelViewModelBuilder {
  private OnModelBoundListener<GenericContentLabelViewModel_, GenericContentLabelView> boundListener;

  private OnModelUnboundListener<GenericContentLabelViewModel_, GenericContentLabelView> unboundListener;

  private OnModelVisibilityStateChangedListener<GenericContentLabelViewModel_, GenericContentLabelView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<GenericContentLabelViewModel_, GenericContentLabelView> visibilityChangedListener;

  /**
   * Holds one bit per attribute: bit 0 is set by data(...) and cleared again by reset.
   */
  private final BitSet assignedAttributes = new BitSet(1);

  private GenericContent.Item.ItemGeneric data;

  @Override
  protected GenericContentLabelView buildView(ViewGroup parent) {
    GenericContentLabelView v = new GenericContentLabelView(parent.getContext());
    // MATCH_PARENT width and WRAP_CONTENT height make the label fill its row and size to its
    // content; MarginLayoutParams lets the parent apply margins.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final GenericContentLabelView holder) {
    super.bind(holder);
    holder.setData(data);
  }

  @Override
  public void bind(final GenericContentLabelView holder, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so this falls back to a
    // full bind.
    if (!(previousModel instanceof GenericContentLabelViewModel_)) {
      bind(holder);
      return;
    }
    GenericContentLabelViewModel_ that = (GenericContentLabelViewModel_) previousModel;
    super.bind(holder);
    // Null-safe change check: going from null to an item, or between unequal items, calls setData,
    // while two nulls or equal items leave the view untouched.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      holder.setData(data);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GenericContentLabelView object,
      final int position) {
  }

  @Override
  public void handlePostBind(final GenericContentLabelView object, int position) {
    // The listener sees the view before onChanged is called on it.
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  @Override
  public GenericContentLabelViewModel_ onBind(
      OnModelBoundListener<GenericContentLabelViewModel_, GenericContentLabelView> listener) {
    // onMutation runs before the field write, so Epoxy can flag a change to a model that was
    // already added to a controller.
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(GenericContentLabelView holder) {
    // Epoxy's own unbind finishes before the listener is told.
    super.unbind(holder);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public GenericContentLabelViewModel_ onUnbind(
      OnModelUnboundListener<GenericContentLabelViewModel_, GenericContentLabelView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final GenericContentLabelView view) {
    // The listener runs first and the base class second, here and in onVisibilityChanged.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public GenericContentLabelViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<GenericContentLabelViewModel_, GenericContentLabelView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final GenericContentLabelView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public GenericContentLabelViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<GenericContentLabelViewModel_, GenericContentLabelView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ data(GenericContent.Item.ItemGeneric data) {
    // Marks the attribute as assigned before storing it; a null item is accepted and stored as is.
    assignedAttributes.set(0);
    onMutation();
    this.data = data;
    return this;
  }

  public GenericContent.Item.ItemGeneric data() {
    return data;
  }

  @Override
  public GenericContentLabelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ layout(int layoutRes) {
    // The view is constructed in buildView, so a layout resource request throws
    // UnsupportedOperationException, as getDefaultLayout does too.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GenericContentLabelViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GenericContentLabelViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes every span: in a 3-span grid this returns 3, so the label gets a whole row.
    return totalSpanCount;
  }

  @Override
  public GenericContentLabelViewModel_ reset() {
    // Returns the model to its unset state by clearing the listeners, the assigned bits and the
    // item, then the base fields.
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

    if (!(o instanceof GenericContentLabelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    GenericContentLabelViewModel_ that = (GenericContentLabelViewModel_) o;
    // Listeners are compared only by presence, so two models holding different non-null bound
    // listeners still count as equal.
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
    // The item is compared null-safely with equals, the same test that bind uses to decide whether
    // to call setData.
    if ((data != null ? !data.equals(that.data) : that.data != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 if set and 0 if not, mirroring equals. With base hash h, no listeners
    // and a null item, the result is h*31^5 = h*28629151; setting only the bound listener adds
    // 31^4 = 923521.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (data != null ? data.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The item's text comes first, followed by the base model's own string.
    return "GenericContentLabelViewModel_{" +
        "data_ItemGeneric=" + data +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    return 0;
  }
}
