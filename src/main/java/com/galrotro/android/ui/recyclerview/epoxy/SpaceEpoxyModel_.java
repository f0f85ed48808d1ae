/*
 * Describes a spacer row in an Epoxy list, adding optional bind, unbind and visibility callbacks
 * and fluent setters on top of SpaceEpoxyModel. Setters call onMutation, write through the
 * parent's setters and return this, so calls can be chained. The binding code calls handlePreBind,
 * handlePostBind, unbind and the visibility hooks, and each of these forwards to its stored
 * listener if one is set. equals and hashCode cover the sizes and whether each listener is
 * present. reset clears the listeners and sizes before the parent's reset.
 */
package com.galrotro.android.ui.recyclerview.epoxy;

import android.widget.Space;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Generated file. Do not modify! 
 */
public class SpaceEpoxyModel_ extends SpaceEpoxyModel
    implements GeneratedModel<Space>, SpaceEpoxyModelBuilder {
  /**
   * Called from handlePostBind after the view is bound; equals and hashCode only look at whether
   * this is null, not at which listener it is.
   */
  private OnModelBoundListener<SpaceEpoxyModel_, Space> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Called from unbind once the parent has finished unbinding the view.
   */
  private OnModelUnboundListener<SpaceEpoxyModel_, Space> onModelUnboundListener_epoxyGeneratedModel;
  /**
   * Gets the integer visibility state before the parent's own handling runs.
   */
  private OnModelVisibilityStateChangedListener<SpaceEpoxyModel_, Space> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Gets the visible percentages and pixel sizes before the parent's own handling runs.
   */
  private OnModelVisibilityChangedListener<SpaceEpoxyModel_, Space> onModelVisibilityChangedListener_epoxyGeneratedModel;

  /**
   * Left empty, so nothing extra happens before the parent binds the Space.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final Space object, final int position) {
  }

  /**
   * Runs after binding, so the listener sees the Space with the model's sizes already applied.
   */
  @Override
  public void handlePostBind(final Space object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
  }

  @Override
  public SpaceEpoxyModel_ onBind(
      OnModelBoundListener<SpaceEpoxyModel_, Space> listener) {
    // onMutation comes before the field is written, so the base model can check the change before
    // the model's state differs.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(Space object) {
    // The parent unbinds first, so the listener is called on a view that is already unbound.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public SpaceEpoxyModel_ onUnbind(
      OnModelUnboundListener<SpaceEpoxyModel_, Space> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final Space object) {
    // The listener runs before the parent, unlike unbind where the parent runs first.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public SpaceEpoxyModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SpaceEpoxyModel_, Space> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final Space object) {
    // Same order as the state callback: listener first, then the parent.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public SpaceEpoxyModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SpaceEpoxyModel_, Space> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  /**
   * Each size setter follows the same pattern: onMutation, then the parent's setter, then return
   * this; the no-argument twin reads the value back through the parent's getter.
   */
  @Override
  public SpaceEpoxyModel_ width(int width) {
    onMutation();
    super.setWidth(width);
    return this;
  }

  public int width() {
    return super.getWidth();
  }

  @Override
  public SpaceEpoxyModel_ height(int height) {
    onMutation();
    super.setHeight(height);
    return this;
  }

  public int height() {
    return super.getHeight();
  }

  /**
   * Boxed Integer, so null is a value that can be stored; reset sets it back to null and equals
   * compares it null-safely.
   */
  @Override
  public SpaceEpoxyModel_ widthDp(Integer widthDp) {
    onMutation();
    super.setWidthDp(widthDp);
    return this;
  }

  public Integer widthDp() {
    return super.getWidthDp();
  }

  @Override
  public SpaceEpoxyModel_ heightDp(Integer heightDp) {
    onMutation();
    super.setHeightDp(heightDp);
    return this;
  }

  public Integer heightDp() {
    return super.getHeightDp();
  }

  /**
   * Delegates to the base model and narrows the return type, so a chain such as id(...).widthDp(8)
   * still reaches this class's setters.
   */
  @Override
  public SpaceEpoxyModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  @Override
  public SpaceEpoxyModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Each id overload passes its arguments to the matching base overload unchanged.
   */
  @Override
  public SpaceEpoxyModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SpaceEpoxyModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SpaceEpoxyModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SpaceEpoxyModel_ id(CharSequence key1, CharSequence... key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SpaceEpoxyModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  /**
   * Passes the span callback to the base model; the override only narrows the return type.
   */
  @Override
  public SpaceEpoxyModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  /**
   * show, show(boolean) and hide delegate to the base model and return this for chaining.
   */
  @Override
  public SpaceEpoxyModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SpaceEpoxyModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SpaceEpoxyModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * Puts the model back to its starting state: no listeners, pixel sizes 0, dp sizes null, then
   * the base reset.
   */
  @Override
  public SpaceEpoxyModel_ reset() {
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    super.setWidth(0);
    super.setHeight(0);
    super.setWidthDp(null);
    super.setHeightDp(null);
    super.reset();
    return this;
  }

  /**
   * Two models are equal only if the base fields, listener presence, pixel sizes and dp sizes all
   * match.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SpaceEpoxyModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SpaceEpoxyModel_ that = (SpaceEpoxyModel_) o;
    // Compares presence only, so two models holding different non-null listeners still count as
    // equal.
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
    if (getWidth() != that.getWidth()) {
      return false;
    }
    if (getHeight() != that.getHeight()) {
      return false;
    }
    // Null-safe: two null widthDp values match, while null against 8 does not.
    if (getWidthDp() != null ? !getWidthDp().equals(that.getWidthDp()) : that.getWidthDp() != null) {
      return false;
    }
    if (getHeightDp() != null ? !getHeightDp().equals(that.getHeightDp()) : that.getHeightDp() != null) {
      return false;
    }
    return true;
  }

  /**
   * Mixes in the same fields as equals, with the same 31 multiplier; a present listener adds 1 and
   * an absent one adds 0, so listener identity never changes the hash.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Example: width 10 adds 10 at this step, and that contribution is then multiplied by 31 three
    // more times as the later fields are folded in.
    result = 31 * result + getWidth();
    result = 31 * result + getHeight();
    result = 31 * result + (getWidthDp() != null ? getWidthDp().hashCode() : 0);
    result = 31 * result + (getHeightDp() != null ? getHeightDp().hashCode() : 0);
    return result;
  }

  /**
   * Lists only the four sizes before the parent's text; the listeners are left out.
   */
  @Override
  public String toString() {
    return "SpaceEpoxyModel_{"
        + "width=" + getWidth()
        + ", height=" + getHeight()
        + ", widthDp=" + getWidthDp()
        + ", heightDp=" + getHeightDp()
        + "}"
        + super.toString();
  }
}
