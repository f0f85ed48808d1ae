/*
 * The contract for a feed item: a read-only id plus a mutable, nullable LocalMetadata slot that
 * implementations hold alongside the server data.
 */
package com.galrotro.android.buzzfeed.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One item of a content feed, as the server sent it, plus what the app keeps beside it while the
 * item is shown ([LocalMetadata]).
 */
interface BuzzfeedContent {
    val id: String
    /**
     * Nullable and mutable, so the app can attach or drop its own state without touching the
     * item's server fields.
     */
    var localMetadata: LocalMetadata?

    /** What the app keeps beside a feed item; the feed's JSON carries none of it. */
    class LocalMetadata : Parcelable {
        override fun describeContents(): Int = 0

        // Writes nothing, because the class has no fields, so a parcelled copy carries no state.
        override fun writeToParcel(parcel: Parcel, flags: Int) {}

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LocalMetadata> = object : Parcelable.Creator<LocalMetadata> {
                // Reads nothing and returns a fresh, empty instance, matching what writeToParcel
                // wrote.
                override fun createFromParcel(parcel: Parcel): LocalMetadata = LocalMetadata()

                override fun newArray(size: Int): Array<LocalMetadata?> = arrayOfNulls(size)
            }
        }
    }
}
