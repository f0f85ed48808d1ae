/*
 * Epoxy model that builds a TransferRecipientHeaderItemView in code and binds a single int title
 * resource id to it. Builder-style setters record the id and up to four optional lifecycle
 * listeners, each calling onMutation before writing, and return this for chaining. On bind the id
 * is pushed to the view, diffed against the previous model when that model is of the same class,
 * and after binding the view's setData is called. Equality and hashing use the id and only whether
 * each listener is present, so Epoxy's diffing ignores which listener object is set.
 */
package com.galrotro.android.transfers.recipient;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class TransferRecipientHeaderItemViewModel_ extends EpoxyModel<TransferRecipientHeaderItemView> implements GeneratedModel<TransferRecipientHeaderItemView>, TransferRecipientHeaderItemViewModelBuilder {
  private OnModelBoundListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> onModelBoundListener_epoxyGeneratedModel;

  private OnModelUnboundListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> onModelUnboundListener_epoxyGeneratedModel;

  private OnModelVisibilityStateChangedListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  private OnModelVisibilityChangedListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Title resource id; 0 at construction and after reset, and forwarded to the view unchanged.
   */
  private int titleResId_Int;

  public TransferRecipientHeaderItemViewModel_() {
    this.titleResId_Int = 0;

  }

  @Override
  protected TransferRecipientHeaderItemView buildView(ViewGroup parent) {
    // Created in code from the parent's context; no layout resource is inflated, matching the
    // throwing layout and getDefaultLayout methods.
    TransferRecipientHeaderItemView view = new TransferRecipientHeaderItemView(parent.getContext());
    // Full parent width and content height, with the margin fields left at their zero defaults.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void bind(final TransferRecipientHeaderItemView object) {
    super.bind(object);
    object.setTitleResId(titleResId_Int);
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public void bind(final TransferRecipientHeaderItemView object, EpoxyModel previousModel) {
    // With no previous model of this class there is nothing to diff against, so it falls back to a
    // full bind that always sets the title.
    if (!(previousModel instanceof TransferRecipientHeaderItemViewModel_)) {
      bind(object);
      return;
    }
    TransferRecipientHeaderItemViewModel_ that = (TransferRecipientHeaderItemViewModel_) previousModel;
    super.bind(object);
    // Only a changed id reaches the view: previous 7 and new 7 skips setTitleResId, while previous
    // 7 and new 9 calls it with 9.
    if (titleResId_Int != that.titleResId_Int) {
      object.setTitleResId(titleResId_Int);
    }
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final TransferRecipientHeaderItemView object, final int position) {
    // no-op
  }

  @Override
  public void handlePostBind(final TransferRecipientHeaderItemView object, int position) {
    // Runs after the bind calls, so the view already holds the title; the bound listener fires
    // first and setData runs last, whichever bind path was taken.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.setData();
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ onBind(
      OnModelBoundListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener) {
    // onMutation lets Epoxy check that the model is not changed after being added to a controller;
    // every listener and title setter calls it before writing.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(TransferRecipientHeaderItemView object) {
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ onUnbind(
      OnModelUnboundListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final TransferRecipientHeaderItemView object) {
    // The listener is notified before the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final TransferRecipientHeaderItemView object) {
    // Same order as the state callback: listener first, then the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<TransferRecipientHeaderItemViewModel_, TransferRecipientHeaderItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ titleResId(int titleResId) {
    onMutation();
    this.titleResId_Int = titleResId;
    return this;
  }

  /**
   * Plain getter; unlike the setter it does not call onMutation.
   */
  public int titleResId() {
    return titleResId_Int;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ id(long id) {
    // The id overloads delegate to EpoxyModel and only narrow the return type so chaining keeps
    // this class.
    super.id(id);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ id(CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ layout(int layoutRes) {
    // Always throws, since the view comes from buildView rather than from an inflated layout.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public TransferRecipientHeaderItemViewModel_ reset() {
    // Clears every listener and the title before the base reset, returning this class's fields to
    // their constructed values.
    this.onModelBoundListener_epoxyGeneratedModel = null;
    this.onModelUnboundListener_epoxyGeneratedModel = null;
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    this.titleResId_Int = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean shouldSaveViewState() {
    // Always true, so Epoxy saves and restores this view's state when it is rebound.
    return true;
  }

  @Override
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "EqualsWhichDoesntCheckParameterClass"
  })
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TransferRecipientHeaderItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    TransferRecipientHeaderItemViewModel_ that = (TransferRecipientHeaderItemViewModel_) o;
    // Listeners are compared only by whether each is set, so two models with different non-null
    // listeners are equal when their titles and base state match.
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
    if (titleResId_Int != that.titleResId_Int) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each listener adds 1 when set and 0 when null, mirroring equals; with only the bound
    // listener set, that 1 is multiplied by 31 four more times and contributes 923521, with int
    // wraparound.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + titleResId_Int;
    return result;
  }

  @Override
  public String toString() {
    // Only the title id is printed here, followed by the base class's own string.
    return "TransferRecipientHeaderItemViewModel_{"
        + "titleResId_Int=" + titleResId_Int
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Every instance reports view type 0 rather than a layout id, since this model has no layout
    // resource.
    return 0;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span: in a 3-span grid it returns 3, so the header fills a whole row.
    return totalSpanCount;
  }
}
