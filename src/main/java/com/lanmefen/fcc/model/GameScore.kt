/*
 * Holds one game's score snapshot, which Gson fills from either the spaced JSON keys or their
 * camelCase alternates, and which is passed between Android components as a Parcelable. The
 * quarter number doubles as a status flag that the started and ended checks read. Parcel writes
 * and reads must keep the same field order.
 */
package com.lanmefen.fcc.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameScore(
    @SerializedName(value = "GameStatusText", alternate = arrayOf("gameStatusText"))
    val gameStatusText: String?,
    @SerializedName(value = "Away Score", alternate = arrayOf("awayScore"))
    val awayScore: String?,
    @SerializedName(value = "Quarter Number", alternate = arrayOf("quarterNumber"))
    val quarterNumber: String?,
    @SerializedName(value = "Home Score", alternate = arrayOf("homeScore"))
    val homeScore: String?,
    @SerializedName(value = "Time remaining", alternate = arrayOf("timeRemaining"))
    val timeRemaining: String?
) : Parcelable {
    /**
     * A null quarter counts as not started, and the match ignores case. Any other value, including
     * "GameEnded", counts as started.
     */
    fun hasGameStarted(): Boolean {
        return null != quarterNumber && !quarterNumber.equals("GameNotStarted", true)
    }

    fun hasGameEnded(): Boolean {
        return null != quarterNumber && quarterNumber.equals("GameEnded", true)
    }

    /**
     * Reads the five strings in the same order that writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameStatusText)
        parcel.writeString(awayScore)
        parcel.writeString(quarterNumber)
        parcel.writeString(homeScore)
        parcel.writeString(timeRemaining)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks this object up by the name CREATOR when it rebuilds a GameScore from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<GameScore> {
        override fun createFromParcel(parcel: Parcel): GameScore {
            return GameScore(parcel)
        }

        override fun newArray(size: Int): Array<GameScore?> {
            return arrayOfNulls(size)
        }
    }
}
