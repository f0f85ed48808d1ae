/*
 * Epoxy model for a GenericContentRowButtonView created in code, holding three attributes: an item
 * action, a click listener and a content context. Fluent setters store these values and the
 * lifecycle listeners, each calling onMutation first and returning this for chaining. bind copies
 * the values onto the view, and the two-argument bind touches only what differs from the previous
 * model. handlePostBind then runs the bound listener and asks the view to refresh. equals and
 * hashCode use the same fields in the same way, comparing listeners only by whether they are null,
 * so model diffing and partial binding agree on what counts as a change.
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

public class GenericContentRowButtonViewModel_ extends EpoxyModel<GenericContentRowButtonView> implements GeneratedModel<GenericContentRowButtonView>, GenericContentRowButtonViewModelBuilder {
    private GenericContentContext contentContext;
    /**
     * Action shown by the row; compared with equals when diffing and passed to the view's setData.
     */
    private GenericContent.Item.ItemAction data;
    private GenericContentActionView.Listener listener;
    /**
     * Lifecycle callbacks registered through onBind, onUnbind, onVisibilityStateChanged and
     * onVisibilityChanged; reset clears all four to null.
     */
    private OnModelBoundListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 is set by data, bit 1 by listener and bit 2 by contentContext, and reset clears all
     * three; passing null to a setter still sets its bit.
     */
    private final BitSet assignedAttributes = new BitSet(3);

    @Override // com.airbnb.epoxy.EpoxyModel
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected int getViewType() {
        return 0;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    protected GenericContentRowButtonView buildView(ViewGroup viewGroup) {
        GenericContentRowButtonView genericContentRowButtonView = new GenericContentRowButtonView(viewGroup.getContext());
        genericContentRowButtonView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return genericContentRowButtonView;
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, GenericContentRowButtonView genericContentRowButtonView, int position) {
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(final GenericContentRowButtonView genericContentRowButtonView) {
        super.bind(genericContentRowButtonView);
        genericContentRowButtonView.setData(this.data);
        genericContentRowButtonView.setListener(this.listener);
        genericContentRowButtonView.setContentContext(this.contentContext);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void bind(final GenericContentRowButtonView genericContentRowButtonView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof GenericContentRowButtonViewModel_)) {
            bind(genericContentRowButtonView);
            return;
        }
        GenericContentRowButtonViewModel_ genericContentRowButtonViewModel_ = (GenericContentRowButtonViewModel_) epoxyModel;
        super.bind(genericContentRowButtonView);
        // Null-safe equality check: setData runs when exactly one of the two values is null or
        // when equals reports a difference.
        GenericContent.Item.ItemAction itemAction = this.data;
        if (itemAction == null ? genericContentRowButtonViewModel_.data != null : !itemAction.equals(genericContentRowButtonViewModel_.data)) {
            genericContentRowButtonView.setData(itemAction);
        }
        // Listeners are compared only by whether they are null, matching equals and hashCode.
        // Replacing one non-null listener with another non-null one does not call setListener.
        GenericContentActionView.Listener listener = this.listener;
        if ((listener == null) != (genericContentRowButtonViewModel_.listener == null)) {
            genericContentRowButtonView.setListener(listener);
        }
        // Example: both contexts are null, or they are equal, so the method returns without a
        // call. The new context is non-null and the old one is null, so equals(null) fails and
        // setContentContext runs.
        GenericContentContext genericContentContext = this.contentContext;
        GenericContentContext genericContentContext2 = genericContentRowButtonViewModel_.contentContext;
        if (genericContentContext != null) {
            if (genericContentContext.equals(genericContentContext2)) {
                return;
            }
        } else if (genericContentContext2 == null) {
            return;
        }
        genericContentRowButtonView.setContentContext(this.contentContext);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(final GenericContentRowButtonView genericContentRowButtonView, int position) {
        OnModelBoundListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelBoundListener = this.onModelBoundListener_epoxyGeneratedModel;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, genericContentRowButtonView, position);
        }
        genericContentRowButtonView.onChanged();
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ onBind(OnModelBoundListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelBoundListener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void unbind(GenericContentRowButtonView genericContentRowButtonView) {
        super.unbind(genericContentRowButtonView);
        OnModelUnboundListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelUnboundListener = this.onModelUnboundListener_epoxyGeneratedModel;
        if (onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, genericContentRowButtonView);
        }
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ onUnbind(OnModelUnboundListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelUnboundListener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityStateChanged(int visibilityState, final GenericContentRowButtonView genericContentRowButtonView) {
        OnModelVisibilityStateChangedListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelVisibilityStateChangedListener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, genericContentRowButtonView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, genericContentRowButtonView);
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelVisibilityStateChangedListener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, final GenericContentRowButtonView genericContentRowButtonView) {
        OnModelVisibilityChangedListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelVisibilityChangedListener = this.onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, genericContentRowButtonView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, genericContentRowButtonView);
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ onVisibilityChanged(OnModelVisibilityChangedListener<GenericContentRowButtonViewModel_, GenericContentRowButtonView> onModelVisibilityChangedListener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
        return this;
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ data(GenericContent.Item.ItemAction itemAction) {
        this.assignedAttributes.set(0);
        onMutation();
        this.data = itemAction;
        return this;
    }

    /**
     * Plain getter; returns null until data is called or after reset.
     */
    public GenericContent.Item.ItemAction data() {
        return this.data;
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ listener(GenericContentActionView.Listener listener) {
        this.assignedAttributes.set(1);
        onMutation();
        this.listener = listener;
        return this;
    }

    public GenericContentActionView.Listener listener() {
        return this.listener;
    }

    @Override // com.galrotro.android.dayofevent.generic.content.view.GenericContentRowButtonViewModelBuilder
    public GenericContentRowButtonViewModel_ contentContext(GenericContentContext genericContentContext) {
        this.assignedAttributes.set(2);
        onMutation();
        this.contentContext = genericContentContext;
        return this;
    }

    public GenericContentContext contentContext() {
        return this.contentContext;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ id(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ id(CharSequence charSequence, CharSequence... charSequenceArr) {
        // The first value plus the varargs are handed to the base class together to form a single
        // id.
        super.id(charSequence, charSequenceArr);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ id(CharSequence charSequence, long id) {
        super.id(charSequence, id);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ layout(int layoutRes) {
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        super.spanSizeOverride(spanSizeOverrideCallback);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ show() {
        super.show();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public GenericContentRowButtonViewModel_ reset() {
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes.clear();
        this.data = null;
        this.listener = null;
        this.contentContext = null;
        super.reset();
        return this;
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GenericContentRowButtonViewModel_) || !super.equals(obj)) {
            return false;
        }
        GenericContentRowButtonViewModel_ genericContentRowButtonViewModel_ = (GenericContentRowButtonViewModel_) obj;
        if ((this.onModelBoundListener_epoxyGeneratedModel == null) != (genericContentRowButtonViewModel_.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelUnboundListener_epoxyGeneratedModel == null) != (genericContentRowButtonViewModel_.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (genericContentRowButtonViewModel_.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (genericContentRowButtonViewModel_.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        GenericContent.Item.ItemAction itemAction = this.data;
        if (itemAction == null ? genericContentRowButtonViewModel_.data != null : !itemAction.equals(genericContentRowButtonViewModel_.data)) {
            return false;
        }
        if ((this.listener == null) != (genericContentRowButtonViewModel_.listener == null)) {
            return false;
        }
        GenericContentContext genericContentContext = this.contentContext;
        GenericContentContext genericContentContext2 = genericContentRowButtonViewModel_.contentContext;
        return genericContentContext == null ? genericContentContext2 == null : genericContentContext.equals(genericContentContext2);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public int hashCode() {
        // Each part is folded in with the usual multiply-by-31 step, and listeners add only 1 or
        // 0. Example: base hash h, all lifecycle listeners null, data null, listener set and
        // contentContext null gives h*31^7 + 31, wrapping on int overflow.
        int hashCode = ((((((((super.hashCode() * 31) + (this.onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31) + (this.onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
        GenericContent.Item.ItemAction itemAction = this.data;
        int hashCode2 = (((hashCode + (itemAction != null ? itemAction.hashCode() : 0)) * 31) + (this.listener == null ? 0 : 1)) * 31;
        GenericContentContext genericContentContext = this.contentContext;
        return hashCode2 + (genericContentContext != null ? genericContentContext.hashCode() : 0);
    }

    @Override // com.airbnb.epoxy.EpoxyModel
    public String toString() {
        // Lists the three attributes but no listeners, then appends the base description.
        return "GenericContentRowButtonViewModel_{data_ItemAction=" + this.data + ", listener_Listener=" + this.listener + ", contentContext_GenericContentContext=" + this.contentContext + "}" + super.toString();
    }
}
