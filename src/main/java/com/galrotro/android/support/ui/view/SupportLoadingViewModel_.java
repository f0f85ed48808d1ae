/*
 * Describes a row for an Epoxy list that has no attributes of its own. It builds a
 * SupportLoadingView in code and carries only four optional lifecycle callbacks. Binding sets
 * nothing on the view beyond what the base model does, so every bind path ends in the base bind.
 * The callbacks are stored through chaining setters that call onMutation first, invoked from the
 * matching lifecycle hooks, cleared by reset, and counted in equals and hashCode only by whether
 * each one is set. The row spans the full width and refuses layout resources.
 */
package com.galrotro.android.support.ui.view;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class SupportLoadingViewModel_ extends EpoxyModel<SupportLoadingView> implements GeneratedModel<SupportLoadingView>, SupportLoadingViewModelBuilder {
  private OnModelBoundListener<SupportLoadingViewModel_, SupportLoadingView> onModelBoundListener;
  private OnModelUnboundListener<SupportLoadingViewModel_, SupportLoadingView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SupportLoadingViewModel_, SupportLoadingView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SupportLoadingViewModel_, SupportLoadingView> onModelVisibilityChangedListener;

  @Override
  protected SupportLoadingView buildView(ViewGroup parent) {
    // The view is created from the parent's context, taking the full width and a height that wraps
    // its content; margin-capable params let the parent apply margins.
    SupportLoadingView v = new SupportLoadingView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final SupportLoadingView view) {
    super.bind(view);
  }

  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  @Override
  public void bind(final SupportLoadingView view, final EpoxyModel previousModel) {
    // Whether or not the previous model is of this class, the outcome is the same base bind, since
    // there are no fields to diff.
    if (!(previousModel instanceof SupportLoadingViewModel_)) {
      bind(view);
      return;
    }
    SupportLoadingViewModel_ that = (SupportLoadingViewModel_) previousModel;
    super.bind(view);
  }

  /**
   * No work is needed before binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SupportLoadingView view, final int position) {
  }

  @Override
  public void handlePostBind(final SupportLoadingView view, int position) {
    // Runs the bound callback, if one is set, with the adapter position; nothing else happens
    // after binding.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, view, position);
    }
  }

  @Override
  public SupportLoadingViewModel_ onBind(
      OnModelBoundListener<SupportLoadingViewModel_, SupportLoadingView> listener) {
    // onMutation comes before each write so the base model sees the change; all four callback
    // setters keep this order.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SupportLoadingView view) {
    super.unbind(view);
    // The unbound callback is told only after the base unbind has finished.
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public SupportLoadingViewModel_ onUnbind(
      OnModelUnboundListener<SupportLoadingViewModel_, SupportLoadingView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final SupportLoadingView view) {
    // The callback runs first, then the base class handles the new visibility state.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SupportLoadingViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SupportLoadingViewModel_, SupportLoadingView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SupportLoadingView view) {
    // The callback receives the visible percentages and pixel sizes before the base class handles
    // them.
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SupportLoadingViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SupportLoadingViewModel_, SupportLoadingView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SupportLoadingViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ layout(int layoutRes) {
    // Fails at once because the view comes from buildView rather than a layout resource;
    // getDefaultLayout below fails the same way.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SupportLoadingViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SupportLoadingViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SupportLoadingViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row takes every span, so with 2 spans per row this returns 2.
    return totalSpanCount;
  }

  @Override
  public SupportLoadingViewModel_ reset() {
    // Clearing the callbacks before the base reset leaves a reused model with no hooks.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SupportLoadingViewModel_)) return false;
    if (!super.equals(o)) return false;
    SupportLoadingViewModel_ that = (SupportLoadingViewModel_) o;
    // Callbacks count only by presence, so two models with different non-null callbacks are still
    // equal when their base parts match.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Adds 1 for each callback that is set and 0 otherwise, in the same order as equals. For
    // example, with only the bound and unbound callbacks set and base hash h, the steps give
    // 31^4·h + 31^3 + 31^2.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // There are no attributes to print, so the braces stay empty before the base text.
    return "SupportLoadingViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 because no layout resource can act as the view type.
    return 0;
  }
}
