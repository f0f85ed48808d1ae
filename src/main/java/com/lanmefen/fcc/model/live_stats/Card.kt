/*
 * Carries one card event from live match stats (player id, time and type as strings) that Gson
 * fills from JSON and Android can pass through a Parcel. writeToParcel and CREATOR must agree on
 * field order for a round trip to rebuild the same Card.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("playerId")
    val playerId: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("type")
    val type: String?
) : Parcelable {

    /**
     * Writes playerId, then time, then type; createFromParcel reads in that same order, so
     * reordering either side swaps fields silently.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playerId)
        parcel.writeString(time)
        parcel.writeString(type)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Card> {
            // Each readString restores one field, nulls included, in write order.
            override fun createFromParcel(parcel: Parcel): Card {
                return Card(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }
}
