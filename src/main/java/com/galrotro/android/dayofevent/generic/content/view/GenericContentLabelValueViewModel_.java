/*
 * An Epoxy model for a GenericContentLabelValueView that is built in code rather than inflated
 * from a layout resource. Its setters record the item data, an action listener and a content
 * context, mark a matching bit in a BitSet, and return the model so calls can be chained. On bind
 * the model pushes these values into the view. When a previous model of the same type is supplied,
 * it pushes only the values that differ. After binding, the optional bound listener runs, then the
 * view's onChanged. equals and hashCode compare the data and the context by value but the
 * listeners only by whether they are null.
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
import com.galrotro.android.dayofevent.generic.content.GenericContentContext;
import com.galrotro.domain.common.model.content.GenericContent;

import java.util.BitSet;

public class GenericContentLabelValueViewModel_ extends EpoxyModel<GenericContentLabelValueView> implements GeneratedModel<GenericContentLabelValueView>, GenericContentLabelValueViewModelBuilder {
  private OnModelBoundListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> onModelVisibilityChangedListener_epoxyGeneratedModel;
  /**
   * Bit 0 marks the data as set, bit 1 the listener and bit 2 the content context; reset clears
   * all three.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);

  private GenericContent.Item.ItemGeneric data_ItemGeneric;
  private GenericContentActionView.Listener listener_Listener;
  private GenericContentContext contentContext_GenericContentContext;

  @Override
  protected GenericContentLabelValueView buildView(ViewGroup parent) {
    // The view is created with the parent's context and given full width and wrap-content height,
    // so each row spans the parent horizontally and grows to fit its content.
    GenericContentLabelValueView view = new GenericContentLabelValueView(parent.getContext());
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  /**
   * Full bind, used when there is nothing to diff against: all three fields are pushed into the
   * view, nulls included.
   */
  @Override
  public void bind(GenericContentLabelValueView object) {
    super.bind(object);
    object.setData(data_ItemGeneric);
    object.setListener(listener_Listener);
    object.setContentContext(contentContext_GenericContentContext);
  }

  @Override
  public void bind(final GenericContentLabelValueView object, EpoxyModel previousModel) {
    // A previous model of another type, or null (instanceof is false for null), gives no basis for
    // a diff, so the full bind runs instead.
    if (!(previousModel instanceof GenericContentLabelValueViewModel_)) {
      bind(object);
      return;
    }
    GenericContentLabelValueViewModel_ that = (GenericContentLabelValueViewModel_) previousModel;
    super.bind(object);
    // Null-safe comparison: setData runs only when exactly one side is null, or both are non-null
    // and unequal. For example, a previous value A and a new value equal to A skip the call, while
    // a previous null and a new A make it.
    if ((data_ItemGeneric != null ? !data_ItemGeneric.equals(that.data_ItemGeneric) : that.data_ItemGeneric != null)) {
      object.setData(data_ItemGeneric);
    }
    // The listener is compared only by nullness, matching equals. Replacing one non-null listener
    // with another therefore leaves the view's listener as it was; only a switch between null and
    // non-null calls setListener.
    if (((listener_Listener == null) != (that.listener_Listener == null))) {
      object.setListener(listener_Listener);
    }
    // The context uses the same null-safe equals test as the data.
    if ((contentContext_GenericContentContext != null ? !contentContext_GenericContentContext.equals(that.contentContext_GenericContentContext) : that.contentContext_GenericContentContext != null)) {
      object.setContentContext(contentContext_GenericContentContext);
    }
  }

  /**
   * This model does no work before binding.
   */
  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final GenericContentLabelValueView object, final int position) {

  }

  @Override
  public void handlePostBind(final GenericContentLabelValueView object, int position) {
    // The bound listener sees the view after all setters have run, and onChanged is called after
    // it whether or not a listener is set.
    if (this.onModelBoundListener_epoxyGeneratedModel != null) {
      this.onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
    }
    object.onChanged();
  }

  @Override
  public GenericContentLabelValueViewModel_ onBind(OnModelBoundListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> listener) {
    // onMutation runs before the field changes so the Epoxy base class can check that the model
    // may still be altered; every setter below keeps this order.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void unbind(GenericContentLabelValueView object) {
    // The base unbind runs first, and the unbound listener, if one is set, is told afterwards.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public GenericContentLabelValueViewModel_ onUnbind(OnModelUnboundListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> listener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, final GenericContentLabelValueView object) {
    // The model's listener is notified before the base class handles the new state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public GenericContentLabelValueViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> listener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final GenericContentLabelValueView object) {
    // Same order as for state changes: the listener first, then the base class.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public GenericContentLabelValueViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GenericContentLabelValueViewModel_, GenericContentLabelValueView> listener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ data(GenericContent.Item.ItemGeneric data) {
    // The bit is set before the value is stored, so it reads as assigned even when null is passed.
    assignedAttributes_epoxyGeneratedModel.set(0);
    onMutation();
    this.data_ItemGeneric = data;
    return this;
  }

  public GenericContent.Item.ItemGeneric data() {
    return data_ItemGeneric;
  }

  @Override
  public GenericContentLabelValueViewModel_ listener(GenericContentActionView.Listener listener) {
    // Bit 1 is set in the same way, so a null listener also counts as assigned.
    assignedAttributes_epoxyGeneratedModel.set(1);
    onMutation();
    this.listener_Listener = listener;
    return this;
  }

  public GenericContentActionView.Listener listener() {
    return listener_Listener;
  }

  @Override
  public GenericContentLabelValueViewModel_ contentContext(GenericContentContext context) {
    assignedAttributes_epoxyGeneratedModel.set(2);
    onMutation();
    this.contentContext_GenericContentContext = context;
    return this;
  }

  public GenericContentContext contentContext() {
    return contentContext_GenericContentContext;
  }

  /**
   * Each id overload delegates to the base class and returns this model typed as the subclass, so
   * chaining can continue with the setters above.
   */
  @Override
  public GenericContentLabelValueViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ id(CharSequence key1, CharSequence... keys) {
    super.id(key1, keys);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ id(CharSequence key1, long id2) {
    super.id(key1, id2);
    return this;
  }

  /**
   * Views come only from buildView, so setting a layout resource always throws.
   */
  @Override
  public GenericContentLabelValueViewModel_ layout(int layoutRes) {
    throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
  }

  @Override
  public GenericContentLabelValueViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ show() {
    super.show();
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public GenericContentLabelValueViewModel_ hide() {
    super.hide();
    return this;
  }

  /**
   * There is no layout id for a view built in code; this throws for the same reason layout(int)
   * does.
   */
  @Override
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the whole span count makes the item fill a full row: in a grid of 3 spans it takes
    // all 3.
    return totalSpanCount;
  }

  @Override
  public GenericContentLabelValueViewModel_ reset() {
    // All four lifecycle listeners, the assignment bits and the three fields are cleared before
    // the base reset, which returns the model to its unset state.
    onModelBoundListener_epoxyGeneratedModel = null;
    onModelUnboundListener_epoxyGeneratedModel = null;
    onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
    onModelVisibilityChangedListener_epoxyGeneratedModel = null;
    assignedAttributes_epoxyGeneratedModel.clear();
    data_ItemGeneric = null;
    listener_Listener = null;
    contentContext_GenericContentContext = null;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof GenericContentLabelValueViewModel_)) {
      return false;
    }
    // The base comparison runs before the field checks, so models that differ in the base class's
    // own state stop early.
    if (!super.equals(o)) {
      return false;
    }
    GenericContentLabelValueViewModel_ that = (GenericContentLabelValueViewModel_) o;
    // Lifecycle listeners count only by whether they are set, so two models with different
    // non-null bound listeners but equal data and context still compare equal.
    if (((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if (((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null))) {
      return false;
    }
    if ((data_ItemGeneric != null ? !data_ItemGeneric.equals(that.data_ItemGeneric) : that.data_ItemGeneric != null)) {
      return false;
    }
    if (((listener_Listener == null) != (that.listener_Listener == null))) {
      return false;
    }
    if ((contentContext_GenericContentContext != null ? !contentContext_GenericContentContext.equals(that.contentContext_GenericContentContext) : that.contentContext_GenericContentContext != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step multiplies by 31 and adds the next field. Listeners add 1 or 0 so the hash agrees
    // with equals, which compares them by nullness only. For example, with base hash h and only
    // the bound listener set, the first step gives 31*h+1.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (data_ItemGeneric != null ? data_ItemGeneric.hashCode() : 0);
    result = 31 * result + (listener_Listener != null ? 1 : 0);
    result = 31 * result + (contentContext_GenericContentContext != null ? contentContext_GenericContentContext.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The four lifecycle listeners are left out of the text; only the three set values and the
    // base class's text appear.
    return "GenericContentLabelValueViewModel_{" +
        "data_ItemGeneric=" + data_ItemGeneric +
        ", listener_Listener=" + listener_Listener +
        ", contentContext_GenericContentContext=" + contentContext_GenericContentContext +
        "}" + super.toString();
  }

  @Override
  protected int getViewType() {
    // The type does not depend on any field, so every instance of this model shares one view type.
    return 0;
  }
}
