/*
 * Holds no fields, so writeToParcel writes nothing and the Parcel constructor reads nothing, and a
 * round trip gives a fresh empty instance. Any field must be written and read in the same order in
 * both methods.
 */
package com.galrotro.api.model.response.meta;

import android.os.Parcel;
import android.os.Parcelable;

/** The meta block of a paginated response. */
public class PaginatedMeta implements Parcelable {

    public PaginatedMeta() {
    }

    protected PaginatedMeta(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR rebuilds an instance through the protected Parcel constructor.
     */
    public static final Creator<PaginatedMeta> CREATOR = new Creator<PaginatedMeta>() {
        public PaginatedMeta createFromParcel(Parcel source) {
            return new PaginatedMeta(source);
        }

        public PaginatedMeta[] newArray(int size) {
            return new PaginatedMeta[size];
        }
    };
}
