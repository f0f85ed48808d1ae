/*
 * Holds one match's scores, both teams, team icons and live statistics as parsed by Gson from the
 * JSON keys, and carries them through an Android Parcel. writeToParcel and
 * Creator.createFromParcel must visit the fields in the same order. Nullable numbers, the final
 * flag and nested objects are preceded by a 1/0 presence int, while strings are written as they
 * are. The companion exposes CREATOR for Parcelable lookup, along with helpers that turn a player
 * id into a display name for one side.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MatchStatsResponse(
    @SerializedName("awayScore")
    val awayScore: Int?,
    @SerializedName("awayTeam")
    val awayTeam: Team?,
    @SerializedName("final")
    val final: Boolean?,
    @SerializedName("homeAwayGame")
    val homeAwayGame: String?,
    @SerializedName("homeScore")
    val homeScore: Int?,
    @SerializedName("homeTeam")
    val homeTeam: Team?,
    @SerializedName("homeTeamIcon")
    val homeTeamIcon: String?,
    @SerializedName("liveStats")
    val liveStats: LiveStats?,
    @SerializedName("visitTeamIcon")
    val visitTeamIcon: String?
) : Parcelable {

    /**
     * Fields go out in constructor order because createFromParcel passes its reads positionally,
     * so reordering a field here means reordering it there too. A null Int, Boolean or nested
     * object costs a single 0 int and is read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (awayScore != null) {
            parcel.writeInt(1)
            parcel.writeInt(awayScore)
        } else {
            parcel.writeInt(0)
        }
        if (awayTeam != null) {
            parcel.writeInt(1)
            // The nested object writes itself inline with no class tag, so the reader must call
            // Team.CREATOR directly rather than a generic readParcelable.
            awayTeam.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (final != null) {
            parcel.writeInt(1)
            // The Boolean travels as an int after its presence flag: true as 1, false as 0.
            parcel.writeInt(if (final
                ) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        // Strings need no presence flag, since Parcel.writeString accepts null and readString
        // returns it.
        parcel.writeString(homeAwayGame)
        if (homeScore != null) {
            parcel.writeInt(1)
            parcel.writeInt(homeScore)
        } else {
            parcel.writeInt(0)
        }
        if (homeTeam != null) {
            parcel.writeInt(1)
            homeTeam.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(homeTeamIcon)
        if (liveStats != null) {
            parcel.writeInt(1)
            liveStats.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(visitTeamIcon)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MatchStatsResponse> {
        override fun createFromParcel(parcel: Parcel): MatchStatsResponse {
            // Each readInt() != 0 consumes a presence flag, and the value itself is read only when
            // the flag is set, which keeps the stream aligned with writeToParcel.
            return MatchStatsResponse(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) Team.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) Team.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                if (parcel.readInt() != 0) LiveStats.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MatchStatsResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchStatsResponse> = Creator()

        // Looks in the starting line-up first, then on the bench.
        fun getHomePlayerName(data: MatchStatsResponse, id: String?): String {
            var name = ""
            if (id != null) {
                // findLast returns the last matching entry, so if an id is listed twice the later
                // one wins. A null id, a null team or an id found in neither list yields an empty
                // string.
                name = data.homeTeam?.starting?.findLast { it.id == id }?.name ?: data.homeTeam?.bench?.findLast { it.id == id }?.name ?: ""
            }
            return name
        }

        // Looks in the starting line-up first, then on the bench.
        fun getAwayPlayerName(data: MatchStatsResponse, id: String?): String {
            var name = ""
            if (id != null) {
                // Same lookup as the home helper, but over awayTeam.
                name = data.awayTeam?.starting?.findLast { it.id == id }?.name ?: data.awayTeam?.bench?.findLast { it.id == id }?.name ?: ""
            }
            return name
        }
    }
}
