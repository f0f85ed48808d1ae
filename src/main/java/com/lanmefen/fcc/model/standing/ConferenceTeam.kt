/*
 * Represents one team's standings row and writes it to and reads it from a Parcel, so Conference
 * can embed teams in its own stream. Strings are written directly, since Parcel strings can be
 * null. Each of the six counts uses a flag-then-value pair, and the reader must follow this exact
 * order.
 */
package com.lanmefen.fcc.model.standing

import android.os.Parcel
import android.os.Parcelable

/**
 * Defaults apply only when a caller omits an argument. createFromParcel passes every value, so a
 * parcelled null stays null rather than becoming "" or 0.
 */
data class ConferenceTeam(
    val conference: String? = "",
    val sportsTeamId: String? = "",
    val name: String? = "",
    val abbrev: String? = "",
    val logo: String? = "",
    val gamesPlayed: Int? = 0,
    val wins: Int? = 0,
    val draws: Int? = 0,
    val losses: Int? = 0,
    val goalsDifference: Int? = 0,
    val points: Int? = 0
) : Parcelable {

    /**
     * flags is not used here, and Conference passes 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(conference)
        parcel.writeString(sportsTeamId)

        parcel.writeString(name)
        parcel.writeString(abbrev)
        parcel.writeString(logo)

        // A team with gamesPlayed null and wins 5 writes 0, then 1, 5, so the reader sees the null
        // flag and moves straight on to the wins flag.
        gamesPlayed?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        wins?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        draws?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        losses?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        goalsDifference?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }

        points?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConferenceTeam> {
        override fun createFromParcel(parcel: Parcel): ConferenceTeam {
            // Arguments map by position: five strings, then the six counts from gamesPlayed to
            // points.
            return ConferenceTeam(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ConferenceTeam?> = arrayOfNulls(size)
    }
}
