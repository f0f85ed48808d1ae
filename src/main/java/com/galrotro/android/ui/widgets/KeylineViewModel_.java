/*
 * An Epoxy model for a KeylineView that is built in code, so it has no layout resource. It holds
 * two values, faded and idName. A full bind pushes both values to the view, and a bind against a
 * previous keyline model pushes only the values that differ. Optional bound, unbound and
 * visibility listeners are run around the base-class hooks. Every setter calls onMutation first,
 * and reset returns all state to its defaults.
 */
package com.galrotro.android.ui.widgets;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrotro.android.epoxy.GalroTroEpoxyModel;

public class KeylineViewModel_ extends GalroTroEpoxyModel<KeylineView>
    implements GeneratedModel<KeylineView>, KeylineViewModelBuilder {
  private OnModelBoundListener<KeylineViewModel_, KeylineView> boundListener;

  private OnModelUnboundListener<KeylineViewModel_, KeylineView> unboundListener;

  private OnModelVisibilityStateChangedListener<KeylineViewModel_, KeylineView> visibilityStateChangedListener;

  private OnModelVisibilityChangedListener<KeylineViewModel_, KeylineView> visibilityChangedListener;

  /**
   * Defaults to false, and reset restores this default.
   */
  private boolean faded = false;

  private String idName = null;

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final KeylineView object,
      final int position) {
  }

  @Override
  protected KeylineView buildView(ViewGroup parent) {
    // The view fills the parent's width and wraps its own height.
    KeylineView v = new KeylineView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final KeylineView object) {
    super.bind(object);
    object.setFaded(faded);
    object.setIdName(idName);
  }

  @Override
  public void bind(final KeylineView object, EpoxyModel previousModel) {
    // A previous model of another type gives nothing to compare against, so a full bind is done
    // instead.
    if (!(previousModel instanceof KeylineViewModel_)) {
      bind(object);
      return;
    }
    KeylineViewModel_ that = (KeylineViewModel_) previousModel;
    super.bind(object);
    if (faded != that.faded) {
      object.setFaded(faded);
    }
    // Null-safe comparison: null against null skips the call, "a" against null sets "a", and null
    // against "a" sets null.
    if (idName != null ? !idName.equals(that.idName) : that.idName != null) {
      object.setIdName(idName);
    }
  }

  @Override
  public void handlePostBind(final KeylineView object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener on every bind, so the view sees its final values.
    object.onChanged();
  }

  @Override
  public KeylineViewModel_ onBind(
      OnModelBoundListener<KeylineViewModel_, KeylineView> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void unbind(KeylineView object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public KeylineViewModel_ onUnbind(
      OnModelUnboundListener<KeylineViewModel_, KeylineView> listener) {
    onMutation();
    this.unboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final KeylineView object) {
    // The listener runs before the base class handles the new state.
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public KeylineViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<KeylineViewModel_, KeylineView> listener) {
    onMutation();
    this.visibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final KeylineView object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public KeylineViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<KeylineViewModel_, KeylineView> listener) {
    onMutation();
    this.visibilityChangedListener = listener;
    return this;
  }

  @Override
  public KeylineViewModel_ faded(boolean faded) {
    onMutation();
    this.faded = faded;
    return this;
  }

  public boolean faded() {
    return faded;
  }

  @Override
  public KeylineViewModel_ idName(String idName) {
    onMutation();
    this.idName = idName;
    return this;
  }

  public String idName() {
    return idName;
  }

  @Override
  public KeylineViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public KeylineViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public KeylineViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public KeylineViewModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public KeylineViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public KeylineViewModel_ id(CharSequence id, long id2) {
    super.id(id, id2);
    return this;
  }

  @Override
  public KeylineViewModel_ layout(int layout) {
    // Layout resources cannot be used because buildView creates the view in code.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public KeylineViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback) {
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  public KeylineViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public KeylineViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public KeylineViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Clears the listeners and the values before the base reset, so a reused model starts from a
   * clean state.
   */
  @Override
  public KeylineViewModel_ reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    faded = false;
    idName = null;
    super.reset();
    return this;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    // Always takes the full row, so in a grid with spanCount 3 it spans all 3 columns.
    return spanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof KeylineViewModel_)) {
      return false;
    }

    if (!super.equals(o)) {
      return false;
    }
    KeylineViewModel_ that = (KeylineViewModel_) o;
    // Listeners are compared only by whether they are present. Replacing one non-null listener
    // with another does not make two models unequal.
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
    if (faded != that.faded) {
      return false;
    }
    if (idName != null ? !idName.equals(that.idName) : that.idName != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals: each listener adds only 1 or 0, so hashes stay consistent with the
    // presence-only comparison.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (faded ? 1 : 0);
    result = 31 * result + (idName != null ? idName.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists only faded and idName, followed by the base description.
    return "KeylineViewModel_{"
        + "faded_Boolean=" + faded
        + ", idName_String=" + idName
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 for every instance.
    return 0;
  }
}
