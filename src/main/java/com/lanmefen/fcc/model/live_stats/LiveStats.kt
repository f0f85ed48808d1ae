/*
 * Pairs the away and home TeamLiveStats that Gson reads from the "away" and "home" keys. When
 * parcelled, each side gets a presence flag, so either side may be null.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class LiveStats(
	@SerializedName("away") val away: TeamLiveStats?,
	@SerializedName("home") val home: TeamLiveStats?
) : Parcelable {

	override fun describeContents(): Int = 0

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A leading 1/0 marks whether the team stats follow
		if (away != null) {
			parcel.writeInt(1)
			// The team's fields follow the flag directly, so the home flag is read right where the
			// away data ends.
			away.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}

		if (home != null) {
			parcel.writeInt(1)
			home.writeToParcel(parcel, 0)
		} else {
			parcel.writeInt(0)
		}
	}

	class Creator : Parcelable.Creator<LiveStats> {
		/**
		 * Reads away first and then home, the same order as writeToParcel. A flag of 0 yields null
		 * without consuming any team data.
		 */
		override fun createFromParcel(parcel: Parcel): LiveStats = LiveStats(
			if (parcel.readInt() != 0) {
				parcelableCreator<TeamLiveStats>().createFromParcel(parcel)
			} else null,
			if (parcel.readInt() != 0) {
				parcelableCreator<TeamLiveStats>().createFromParcel(parcel)
			} else null
		)

		override fun newArray(size: Int): Array<LiveStats?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LiveStats> = Creator()
	}

}
