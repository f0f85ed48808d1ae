/*
 * Describes one full-width title row for an Epoxy list and binds its title to a
 * BottomSheetTitleView that is built in code, not from a layout resource. The builder methods
 * store the title and the optional listeners, calling onMutation before each change. During
 * binding the title is pushed to the view, and then handlePostBind runs the bound listener and the
 * view's onChanged. Equality and hashing compare the title and whether each listener is set, so
 * the list can tell whether a row changed between updates.
 */
package com.galrotro.android.support.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

/**
 * Each builder method returns this, so calls can be chained, for example
 * titleText("Share").id(1L).
 */
public class BottomSheetTitleViewModel_ extends EpoxyModel<BottomSheetTitleView> implements GeneratedModel<BottomSheetTitleView>, BottomSheetTitleViewModelBuilder {
    private OnModelBoundListener<BottomSheetTitleViewModel_, BottomSheetTitleView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<BottomSheetTitleViewModel_, BottomSheetTitleView> onModelUnboundListener_epoxyGeneratedModel;
    private OnModelVisibilityStateChangedListener<BottomSheetTitleViewModel_, BottomSheetTitleView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private OnModelVisibilityChangedListener<BottomSheetTitleViewModel_, BottomSheetTitleView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Bit 0 is set once titleText has been called, even with null, and only reset clears it.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(1);
    private String titleText_String;

    @Override
    protected BottomSheetTitleView buildView(ViewGroup parent) {
        BottomSheetTitleView view = new BottomSheetTitleView(parent.getContext());
        // The row spans the parent's full width and is only as tall as its content needs.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(final BottomSheetTitleView object) {
        super.bind(object);
        // A full bind always sets the title, even when it is null, so a recycled view never keeps
        // an older row's text.
        object.setTitleText(titleText_String);
    }

    @Override
    public void bind(final BottomSheetTitleView object, EpoxyModel previousModel) {
        // Without a previous model of this same type there is nothing to diff against, so the full
        // bind runs instead.
        if (!(previousModel instanceof BottomSheetTitleViewModel_)) {
            bind(object);
            return;
        }

        BottomSheetTitleViewModel_ that = (BottomSheetTitleViewModel_) previousModel;
        // The base bind still runs on the diff path because the full-bind branch, which would call
        // it, is skipped here.
        super.bind(object);

        // The title is set only when it differs from the previous model's; "Share" then "Share"
        // skips the call, while "Share" then null sets null.
        if ((titleText_String != null) ? !titleText_String.equals(that.titleText_String) : that.titleText_String != null) {
            object.setTitleText(titleText_String);
        }
    }

    /**
     * No work is needed before binding for this view.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final BottomSheetTitleView object, final int position) {
    }

    @Override
    public void handlePostBind(final BottomSheetTitleView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            // The caller's listener runs after every setter has been applied, so it sees the view
            // in its final bound state.
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        // onChanged runs last, after the listener, as the view's hook for the completed set of new
        // values.
        object.onChanged();
    }

    @Override
    public BottomSheetTitleViewModel_ onBind(OnModelBoundListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener) {
        // onMutation runs before the field changes, so the base model learns of the change before
        // it takes effect.
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void unbind(BottomSheetTitleView object) {
        super.unbind(object);
        // The unbind listener runs only after the base unbind has finished.
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
    }

    @Override
    public BottomSheetTitleViewModel_ onUnbind(OnModelUnboundListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener) {
        onMutation();
        this.onModelUnboundListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final BottomSheetTitleView object) {
        if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            // The listener is told about the new visibility state before the base model handles
            // it.
            onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public BottomSheetTitleViewModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener) {
        onMutation();
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final BottomSheetTitleView object) {
        if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
            // The listener receives the visible fractions and pixel sizes exactly as passed in,
            // before the base model sees them.
            onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public BottomSheetTitleViewModel_ onVisibilityChanged(
        OnModelVisibilityChangedListener<BottomSheetTitleViewModel_, BottomSheetTitleView> listener) {
        onMutation();
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = listener;
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ titleText(String titleText) {
        // The assigned bit is set before onMutation and the field write, so the bit records the
        // call even when the title is null.
        assignedAttributes_epoxyGeneratedModel.set(0);
        this.onMutation();
        this.titleText_String = titleText;
        return this;
    }

    public String titleText() {
        return titleText_String;
    }

    @Override
    public BottomSheetTitleViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ id(long id1, long id2) {
        super.id(id1, id2);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ id(CharSequence key1, CharSequence... key2) {
        super.id(key1, key2);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ id(CharSequence key, long id) {
        super.id(key, id);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ layout(int layoutRes) {
        // The view comes only from buildView, so a layout resource cannot be set; this call always
        // throws instead.
        throw new UnsupportedOperationException("Layout resources are unsupported with programmatic views.");
    }

    @Override
    public BottomSheetTitleViewModel_ spanSizeOverride(SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ show() {
        super.show();
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public BottomSheetTitleViewModel_ hide() {
        super.hide();
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // With no layout resource behind this model, there is no default layout to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public BottomSheetTitleViewModel_ reset() {
        // Clearing all four listeners, the assigned bit and the title returns the model to its
        // unset state before the base class resets its own fields.
        this.onModelBoundListener_epoxyGeneratedModel = null;
        this.onModelUnboundListener_epoxyGeneratedModel = null;
        this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = null;
        this.onModelVisibilityChangedListener_epoxyGeneratedModel = null;
        this.assignedAttributes_epoxyGeneratedModel.clear();
        titleText_String = null;
        super.reset();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BottomSheetTitleViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BottomSheetTitleViewModel_ that = (BottomSheetTitleViewModel_) o;
        // Listeners are compared only by whether they are set. Two models with different bound
        // listeners but the same title are equal, so swapping a listener alone does not count as a
        // change.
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
        if ((titleText_String != null) ? !titleText_String.equals(that.titleText_String) : that.titleText_String != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each listener adds only 1 or 0, matching equals; a null title adds 0.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (titleText_String != null ? titleText_String.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BottomSheetTitleViewModel_{" +
                "titleText_String=" + titleText_String +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the total span makes the row fill a whole grid line; in a 3-span grid it takes
        // all 3 spans.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Every instance reports the same view type, 0.
        return 0;
    }
}
