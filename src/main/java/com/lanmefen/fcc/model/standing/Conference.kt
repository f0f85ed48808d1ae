/*
 * Holds the eastern and western standings lists and parcels them by nesting each ConferenceTeam's
 * own parcel form inside a per-list header. Each list is written as a presence flag, a count, then
 * its teams in order. createFromParcel reads the same sequence back, eastern list first.
 */
package com.lanmefen.fcc.model.standing

import android.os.Parcel
import android.os.Parcelable

data class Conference(
    val easternConference: kotlin.collections.ArrayList<ConferenceTeam>?,
    val westernConference: kotlin.collections.ArrayList<ConferenceTeam>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For a list of three teams the stream holds 1, 3, then three team records. A null list
        // writes only 0, so an empty list (1, 0) stays distinct from null.
        easternConference?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { team ->
                team.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }

        westernConference?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { team ->
                team.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Conference> {
        override fun createFromParcel(parcel: Parcel): Conference {
            // Kotlin evaluates constructor arguments left to right, which keeps the eastern block
            // read before the western one, matching the write order.
            return Conference(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val items = kotlin.collections.ArrayList<ConferenceTeam>(size)
                    repeat(size) {
                        // Each team read advances the parcel past exactly the fields
                        // ConferenceTeam wrote, so the next team or the western header starts at
                        // the right place.
                        items.add(ConferenceTeam.createFromParcel(parcel))
                    }
                    items
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val items = kotlin.collections.ArrayList<ConferenceTeam>(size)
                    repeat(size) {
                        items.add(ConferenceTeam.createFromParcel(parcel))
                    }
                    items
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<Conference?> = arrayOfNulls(size)
    }
}
