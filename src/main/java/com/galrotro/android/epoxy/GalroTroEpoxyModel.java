package com.galrotro.android.epoxy;

import android.view.View;

import com.airbnb.epoxy.EpoxyModel;

/** The base of the SDK's Epoxy models. */
public abstract class GalroTroEpoxyModel<T extends View> extends EpoxyModel<T> {
}
