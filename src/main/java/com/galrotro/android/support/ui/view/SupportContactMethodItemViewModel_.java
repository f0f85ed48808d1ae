/*
 * Describes one contact-method row for an Epoxy list. It holds a ContactMethod, a
 * SupportContactMethodItemView.Listener and four optional lifecycle callbacks, builds the row view
 * in code, and copies the two attributes onto the view when it is bound. Setters return this so
 * calls chain, and each one calls onMutation before it writes. When a view is rebound from a
 * previous model of this class, only the attributes that differ are pushed, judged the same way
 * equals judges them. After each bind the bound callback runs and then view.onChanged() is called.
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
import com.galrotro.android.support.platform.ContactMethod;

import java.util.BitSet;

public class SupportContactMethodItemViewModel_ extends EpoxyModel<SupportContactMethodItemView> implements GeneratedModel<SupportContactMethodItemView>, SupportContactMethodItemViewModelBuilder {
  private OnModelBoundListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> onModelBoundListener;
  private OnModelUnboundListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> onModelUnboundListener;
  private OnModelVisibilityStateChangedListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> onModelVisibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> onModelVisibilityChangedListener;
  /**
   * Records which attributes have been set: contactMethod(...) sets bit 0 and listener(...) sets
   * bit 1, and reset() clears both.
   */
  private final BitSet assignedAttributes = new BitSet(2);

  private ContactMethod contactMethod;

  private SupportContactMethodItemView.Listener listener;

  @Override
  protected SupportContactMethodItemView buildView(ViewGroup parent) {
    // The view is built in code from the parent's context, taking the parent's full width and a
    // height that wraps its content; margin-capable params let the parent apply margins.
    SupportContactMethodItemView v = new SupportContactMethodItemView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public void bind(final SupportContactMethodItemView view) {
    // Full bind: pushes both attributes onto the view without comparing. It runs on first bind and
    // whenever the previous model is of another class.
    super.bind(view);
    view.setListener(listener);
    view.setContactMethod(contactMethod);
  }

  @SuppressWarnings({"unchecked", "EqualsReplaceableByObjectsCall"})
  @Override
  public void bind(final SupportContactMethodItemView view, final EpoxyModel previousModel) {
    // A previous model of another type can't be diffed field by field, so this falls back to the
    // full bind.
    if (!(previousModel instanceof SupportContactMethodItemViewModel_)) {
      bind(view);
      return;
    }
    SupportContactMethodItemViewModel_ that = (SupportContactMethodItemViewModel_) previousModel;
    super.bind(view);
    // Listeners are compared only by whether they are null, matching equals, so setListener runs
    // here only when one side is null and the other is not.
    if ((listener == null) != (that.listener == null)) {
      view.setListener(listener);
    }
    // Null-safe comparison: if both are null nothing is set; if this one is null and the previous
    // is not, setContactMethod(null) is called; otherwise it is set only when equals reports a
    // difference.
    if (contactMethod != null ? !contactMethod.equals(that.contactMethod) : that.contactMethod != null) {
      view.setContactMethod(contactMethod);
    }
  }

  /**
   * Nothing has to happen before binding for this model.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder,
      final SupportContactMethodItemView view, final int position) {
  }

  @Override
  public void handlePostBind(final SupportContactMethodItemView view, int position) {
    // The bound callback runs first and view.onChanged() runs after it, so both see the attributes
    // already applied by bind.
    if (onModelBoundListener != null) {
      onModelBoundListener.onModelBound(this, view, position);
    }
    view.onChanged();
  }

  @Override
  public SupportContactMethodItemViewModel_ onBind(
      OnModelBoundListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener) {
    // onMutation is called before the field is written, so the base model learns of every change;
    // every setter below keeps this order.
    onMutation();
    this.onModelBoundListener = listener;
    return this;
  }

  @Override
  public void unbind(SupportContactMethodItemView view) {
    super.unbind(view);
    // The unbound callback runs only after the base unbind has finished.
    if (onModelUnboundListener != null) {
      onModelUnboundListener.onModelUnbound(this, view);
    }
  }

  @Override
  public SupportContactMethodItemViewModel_ onUnbind(
      OnModelUnboundListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener) {
    onMutation();
    this.onModelUnboundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState,
      final SupportContactMethodItemView view) {
    // The callback hears of the new visibility state before the base class handles it.
    if (onModelVisibilityStateChangedListener != null) {
      onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  @Override
  public SupportContactMethodItemViewModel_ onVisibilityStateChanged(
      OnModelVisibilityStateChangedListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, final SupportContactMethodItemView view) {
    if (onModelVisibilityChangedListener != null) {
      onModelVisibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public SupportContactMethodItemViewModel_ onVisibilityChanged(
      OnModelVisibilityChangedListener<SupportContactMethodItemViewModel_, SupportContactMethodItemView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener = listener;
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ contactMethod(ContactMethod contactMethod) {
    // Bit 0 marks contactMethod as set, even when the value passed is null.
    assignedAttributes.set(0);
    onMutation();
    this.contactMethod = contactMethod;
    return this;
  }

  public ContactMethod contactMethod() {
    return contactMethod;
  }

  @Override
  public SupportContactMethodItemViewModel_ listener(
      SupportContactMethodItemView.Listener listener) {
    // Bit 1 marks the listener as set, even when the value passed is null.
    assignedAttributes.set(1);
    onMutation();
    this.listener = listener;
    return this;
  }

  public SupportContactMethodItemView.Listener listener() {
    return listener;
  }

  @Override
  public SupportContactMethodItemViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ id(CharSequence key1, CharSequence... otherKeys) {
    super.id(key1, otherKeys);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ id(CharSequence key1, long key2) {
    super.id(key1, key2);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ layout(int layoutRes) {
    // This model has no layout resource because buildView creates the view in code, so choosing a
    // layout fails at once.
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public SupportContactMethodItemViewModel_ spanSizeOverride(
      SpanSizeOverrideCallback spanSizeCallback) {
    super.spanSizeOverride(spanSizeCallback);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public SupportContactMethodItemViewModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The row always fills every span, so in a grid with 3 spans per row this returns 3.
    return totalSpanCount;
  }

  @Override
  public SupportContactMethodItemViewModel_ reset() {
    // Drops all callbacks, attribute bits and values before the base reset, so a reused model
    // starts blank.
    onModelBoundListener = null;
    onModelUnboundListener = null;
    onModelVisibilityStateChangedListener = null;
    onModelVisibilityChangedListener = null;
    assignedAttributes.clear();
    contactMethod = null;
    listener = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SupportContactMethodItemViewModel_)) return false;
    if (!super.equals(o)) return false;
    SupportContactMethodItemViewModel_ that = (SupportContactMethodItemViewModel_) o;
    // The four callbacks and the item listener count only by being present or absent, while
    // contactMethod is compared with its own equals.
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
    if (contactMethod != null ? !contactMethod.equals(that.contactMethod) : that.contactMethod != null) {
      return false;
    }
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Mirrors equals, so models that are equal give the same hash: each callback and the listener
    // adds 1 when present and 0 when absent. For example, with no callbacks set, each of the first
    // four steps only multiplies by 31.
    result = 31 * result + (onModelBoundListener != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (contactMethod != null ? contactMethod.hashCode() : 0);
    result = 31 * result + (listener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the two attributes, then appends the base model's text.
    return "SupportContactMethodItemViewModel_{"
        + "contactMethod_ContactMethod=" + contactMethod
        + ", listener_Listener=" + listener
        + "}"
        + super.toString();
  }

  @Override
  protected int getViewType() {
    // Returns 0 because there is no layout resource to act as the view type.
    return 0;
  }
}
