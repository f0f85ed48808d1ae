/*
 * Static helpers that take a GenericContentLabelValueViewModelBuilder as their first argument,
 * hand the remaining arguments unchanged to the builder method of the same name, and return
 * whatever that call returns.
 */
package com.galrotro.android.dayofevent.generic.content.view;

import com.airbnb.epoxy.EpoxyModel;
import com.galrotro.android.dayofevent.generic.content.GenericContentContext;

/**
 * Holds only static methods and keeps no state, so calling any helper has the same effect as
 * calling the named method on the builder directly.
 */
public final class GenericContentLabelValueViewModelBuilder$_CC {
    public static GenericContentActionViewModel_ $default$contentContext(GenericContentLabelValueViewModelBuilder builder, GenericContentContext context) {
        return builder.contentContext(context);
    }

    /**
     * The id helpers mirror the builder's id overloads one to one, and the parameter types choose
     * which builder overload runs.
     */
    public static GenericContentActionViewModel_ $default$id(GenericContentLabelValueViewModelBuilder builder, long id) {
        return builder.id(id);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentLabelValueViewModelBuilder builder, long id, long id2) {
        return builder.id(id, id2);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentLabelValueViewModelBuilder builder, CharSequence key) {
        return builder.id(key);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentLabelValueViewModelBuilder builder, CharSequence key, long id) {
        return builder.id(key, id);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentLabelValueViewModelBuilder builder, CharSequence key, CharSequence[] otherKeys) {
        return builder.id(key, otherKeys);
    }

    public static GenericContentActionViewModel_ $default$id(GenericContentLabelValueViewModelBuilder builder, Number[] ids) {
        return builder.id(ids);
    }

    /**
     * The listener is passed on as given, so a null argument reaches the builder unchanged.
     */
    public static GenericContentActionViewModel_ $default$listener(GenericContentLabelValueViewModelBuilder builder, GenericContentActionView.Listener listener) {
        return builder.listener(listener);
    }

    public static GenericContentActionViewModel_ $default$spanSizeOverride(GenericContentLabelValueViewModelBuilder builder, EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        return builder.spanSizeOverride(spanSizeOverride);
    }
}
