/*
 * Gives each GenericContentRowButtonViewModelBuilder method a static counterpart. Each one takes
 * the builder as _this, forwards the call with the same arguments to the method of the same name
 * on it, and returns that call's result unchanged. No state is kept, so these methods can be
 * called in any order and any number of times.
 */
package com.galrotro.android.dayofevent.generic.content.view;

import com.airbnb.epoxy.EpoxyModel;
import com.galrotro.android.dayofevent.generic.content.GenericContentContext;

public final class GenericContentRowButtonViewModelBuilder$_CC {
    /**
     * Forwards the context exactly as passed, null included, to _this.contentContext.
     */
    public static GenericContentActionViewModel_ $default$contentContext(GenericContentRowButtonViewModelBuilder _this, GenericContentContext genericContentContext) {
        return _this.contentContext(genericContentContext);
    }

    /**
     * Each $default$id overload passes its arguments to the id overload on _this with the same
     * parameter types.
     */
    public static GenericContentActionViewModel_ $default$id(GenericContentRowButtonViewModelBuilder _this, long id) {
        return _this.id(id);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentRowButtonViewModelBuilder _this, long id1, long id2) {
        return _this.id(id1, id2);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentRowButtonViewModelBuilder _this, CharSequence charSequence) {
        return _this.id(charSequence);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentRowButtonViewModelBuilder _this, CharSequence charSequence, long id) {
        return _this.id(charSequence, id);
    }

    /**
     * The array goes to the varargs form as-is, so a null or empty array reaches the builder
     * unchanged.
     */
    public static GenericContentActionViewModel_ $default$id(GenericContentRowButtonViewModelBuilder _this, CharSequence charSequence, CharSequence[] charSequenceArr) {
        return _this.id(charSequence, charSequenceArr);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentRowButtonViewModelBuilder _this, Number[] numberArr) {
        return _this.id(numberArr);
    }

    public static GenericContentActionViewModel_ $default$listener(GenericContentRowButtonViewModelBuilder _this, GenericContentActionView.Listener listener) {
        return _this.listener(listener);
    }

    public static GenericContentActionViewModel_ $default$spanSizeOverride(GenericContentRowButtonViewModelBuilder _this, EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
        return _this.spanSizeOverride(spanSizeOverrideCallback);
    }
}
