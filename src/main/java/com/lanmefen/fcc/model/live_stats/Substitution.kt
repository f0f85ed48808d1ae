/*
 * Holds one substitution event for a live match and lets Android pass it between components as a
 * Parcelable. Gson fills the incoming player, outgoing player and time fields from the JSON keys
 * shown, while the player-name and card-minute fields are mutable so they can be set after
 * construction.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Substitution(
    @SerializedName("in")
    val `in`: String?,
    @SerializedName("out")
    val out: String?,
    @SerializedName("time")
    val time: String?,
    var playerInName: String?,
    var playerInYellowCardMin: String?,
    var playerInRedCardMin: String?,
    var playerOutName: String?,
    var playerOutYellowCardMin: String?,
    var playerOutRedCardMin: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all nine fields as nullable strings in declaration order, so nulls survive the round
     * trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(`in`)
        parcel.writeString(out)
        parcel.writeString(time)
        parcel.writeString(playerInName)
        parcel.writeString(playerInYellowCardMin)
        parcel.writeString(playerInRedCardMin)
        parcel.writeString(playerOutName)
        parcel.writeString(playerOutYellowCardMin)
        parcel.writeString(playerOutRedCardMin)
    }

    companion object CREATOR : Parcelable.Creator<Substitution> {
        override fun createFromParcel(parcel: Parcel): Substitution {
            // Reads the nine strings back in the same order writeToParcel wrote them, so each
            // value lands in the matching constructor parameter.
            return Substitution(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Substitution?> {
            return arrayOfNulls(size)
        }
    }
}
