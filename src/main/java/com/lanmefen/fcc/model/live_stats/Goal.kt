/*
 * Models one goal event from live stats. Gson fills playerId and time from JSON, while playerName
 * is a var that can be set after parsing. Equality, hashing and parceling all cover the same three
 * fields in the same order.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Goal(
    @SerializedName("playerId")
    val playerId: String?,
    @SerializedName("time")
    val time: String?,
    var playerName: String?
) : Parcelable {

    /**
     * Two goals are equal only when playerId, time and playerName all match, with null equal to
     * null. Because playerName is mutable, changing it alters equality and hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Goal

        if (playerId != other.playerId) return false
        if (time != other.time) return false
        if (playerName != other.playerName) return false

        return true
    }

    /**
     * Combines field hashes with multiplier 31, null counting as 0; for example, all three null
     * gives 0.
     */
    override fun hashCode(): Int {
        var result = playerId?.hashCode() ?: 0
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (playerName?.hashCode() ?: 0)
        return result
    }

    /**
     * Field order must match createFromParcel, which reads playerId, time, playerName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playerId)
        parcel.writeString(time)
        parcel.writeString(playerName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Goal> {
            // Reads the three strings back in write order into the constructor.
            override fun createFromParcel(parcel: Parcel): Goal {
                return Goal(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Goal?> {
                return arrayOfNulls(size)
            }
        }
    }
}
