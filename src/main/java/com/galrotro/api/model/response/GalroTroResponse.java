/*
 * Gives every response type a public meta field; concrete subclasses must supply the Parcelable
 * methods.
 */
package com.galrotro.api.model.response;

import android.os.Parcelable;

/**
 * A server response with its meta block.
 *
 * @param <M> the meta type
 */
public abstract class GalroTroResponse<M extends Parcelable> implements Parcelable {

    public M meta;
}
