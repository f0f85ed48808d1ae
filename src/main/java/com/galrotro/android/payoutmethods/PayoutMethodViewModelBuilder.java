/*
 * Declares the chained setters for building an Epoxy model that shows one payout method as a
 * PayoutMethodView. Every setter returns the builder, so calls can be chained in any order before
 * the model is added to a controller. The row's data, flags, listeners and image loader are all
 * supplied through these setters.
 */
package com.galrotro.android.payoutmethods;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.galrotro.api.model.sales.PayoutMethod;
import com.galrotro.api.model.sales.PayoutMethodFundingType;
import com.sebchlan.picassocompat.PicassoCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface PayoutMethodViewModelBuilder {
    PayoutMethodViewModelBuilder body(String body);

    /**
     * The click callback receives the funding type, a String and the payout method, and returns
     * kotlin Unit, so a Kotlin lambda can be passed directly.
     */
    PayoutMethodViewModelBuilder clickListener(Function3<? super PayoutMethodFundingType, ? super String, ? super PayoutMethod, Unit> clickListener);

    /**
     * Has the same shape as clickListener but is a separate callback.
     */
    PayoutMethodViewModelBuilder editListener(Function3<? super PayoutMethodFundingType, ? super String, ? super PayoutMethod, Unit> editListener);

    /**
     * Flag passed into the model; what it changes in the view is left to the view.
     */
    PayoutMethodViewModelBuilder editable(boolean editable);

    /**
     * The id overloads take numbers, character keys or combinations of them; Epoxy uses the
     * resulting id to tell models apart between updates.
     */
    PayoutMethodViewModelBuilder id(long id);

    PayoutMethodViewModelBuilder id(long id1, long id2);

    PayoutMethodViewModelBuilder id(CharSequence key);

    PayoutMethodViewModelBuilder id(CharSequence key, long id);

    PayoutMethodViewModelBuilder id(CharSequence key, CharSequence... otherKeys);

    PayoutMethodViewModelBuilder id(Number... ids);

    PayoutMethodViewModelBuilder imageUrl(String imageUrl);

    PayoutMethodViewModelBuilder key(String key);

    /**
     * The bind, unbind and visibility listeners are typed to PayoutMethodViewModel_ and
     * PayoutMethodView, so callbacks get the concrete model and view.
     */
    PayoutMethodViewModelBuilder onBind(OnModelBoundListener<PayoutMethodViewModel_, PayoutMethodView> listener);

    PayoutMethodViewModelBuilder onUnbind(OnModelUnboundListener<PayoutMethodViewModel_, PayoutMethodView> listener);

    PayoutMethodViewModelBuilder onVisibilityChanged(OnModelVisibilityChangedListener<PayoutMethodViewModel_, PayoutMethodView> listener);

    PayoutMethodViewModelBuilder onVisibilityStateChanged(OnModelVisibilityStateChangedListener<PayoutMethodViewModel_, PayoutMethodView> listener);

    PayoutMethodViewModelBuilder payoutMethod(PayoutMethod payoutMethod);

    PayoutMethodViewModelBuilder payoutMethodFundingType(PayoutMethodFundingType payoutMethodFundingType);

    /**
     * PicassoCompat instance handed to the model, alongside imageUrl.
     */
    PayoutMethodViewModelBuilder picasso(PicassoCompat picasso);

    PayoutMethodViewModelBuilder selectedPayout(boolean selectedPayout);

    PayoutMethodViewModelBuilder selectionEnabled(boolean selectionEnabled);

    /**
     * Callback that lets the model pick its own span size in a grid layout.
     */
    PayoutMethodViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback);

    PayoutMethodViewModelBuilder title(String title);
}
