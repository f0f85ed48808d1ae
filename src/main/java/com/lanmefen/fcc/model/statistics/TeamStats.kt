/*
 * Groups a team's leaders, offence and goaltending lists, filled by Gson from the "LEADERS",
 * "OFFENSE" and "GOALTENDING" keys. Each list is parceled as its size followed by its elements
 * written in place with no class name, so createFromParcel must read the three lists in the same
 * order using the matching creator for each.
 */
package com.lanmefen.fcc.model.statistics

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TeamStats(
	@SerializedName("LEADERS") val leaders: List<StatLeader>,
	@SerializedName("OFFENSE")val offence: List<StatPlayer>,
	@SerializedName("GOALTENDING")val goalTending: List<StatPlayer>,
) : Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// The size tells the reader how many elements to read before the next list begins.
		parcel.writeInt(leaders.size)
		leaders.forEach {
			it.writeToParcel(parcel, 0)
		}

		parcel.writeInt(offence.size)
		offence.forEach {
			it.writeToParcel(parcel, 0)
		}

		parcel.writeInt(goalTending.size)
		goalTending.forEach {
			it.writeToParcel(parcel, 0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<TeamStats> {
		override fun createFromParcel(parcel: Parcel): TeamStats {
			return TeamStats(
				leaders = mutableListOf<StatLeader>().apply {
					// Reading a list out of the written order would misread every field after it.
					repeat(parcel.readInt()) {
						add(StatLeader.createFromParcel(parcel))
					}
				},
				offence = mutableListOf<StatPlayer>().apply {
					repeat(parcel.readInt()) {
						add(StatPlayer.createFromParcel(parcel))
					}
				},
				goalTending = mutableListOf<StatPlayer>().apply {
					repeat(parcel.readInt()) {
						add(StatPlayer.createFromParcel(parcel))
					}
				},
			)
		}

		override fun newArray(size: Int): Array<TeamStats?> {
			return arrayOfNulls(size)
		}
	}
}
