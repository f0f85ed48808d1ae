/*
 * Carries an access token between Android components as a Parcelable. writeToParcel stores the
 * unwrapped string, and CREATOR reads it back and wraps it in a new ProtectedString. Because
 * equals and hashCode compare by value, a token read back equals the one written. A null value
 * travels as a null string and comes back as a token holding null.
 */
package com.galrotro.api.model.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrotro.api.gson.ProtectedString;

/**
 * The OAuth access token of a signed-in GalroTro user.
 */
public class AccessToken implements Parcelable {

    private final ProtectedString value;

    public AccessToken(ProtectedString value) {
        this.value = value;
    }

    public ProtectedString getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AccessToken && java.util.Objects.equals(value, ((AccessToken) o).value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds the raw string from getValue, not the masked toString text, so the
        // reader can rebuild the same value.
        dest.writeString(value == null ? null : value.getValue());
    }

    public static final Creator<AccessToken> CREATOR = new Creator<AccessToken>() {
        @Override
        public AccessToken createFromParcel(Parcel in) {
            String raw = in.readString();
            return new AccessToken(raw == null ? null : new ProtectedString(raw));
        }

        @Override
        public AccessToken[] newArray(int size) {
            return new AccessToken[size];
        }
    };
}
