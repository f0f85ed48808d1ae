/*
 * Holds a team's logo, abbreviation and season record as nullable strings. It is built by copying
 * an EmkitLiveScoreClub or rebuilt from a Parcel.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.alnovex.emvenue.model.EmkitLiveScoreClub

data class LiveScoreClub(
	var teamLogo: String?,
	var teamAbbr: String?,
	var seasonRecords: String?
) : Parcelable {

	constructor(emkitLiveScoreClub: EmkitLiveScoreClub) : this(
		emkitLiveScoreClub.teamLogo,
		emkitLiveScoreClub.teamAbbr,
		emkitLiveScoreClub.seasonRecords
	)

	override fun describeContents(): Int = 0

	/**
	 * Writes teamLogo, teamAbbr and seasonRecords in that order. Creator reads three strings in
	 * the same order, so the two must change together.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.teamLogo)
		parcel.writeString(this.teamAbbr)
		parcel.writeString(this.seasonRecords)
	}

	class Creator : Parcelable.Creator<LiveScoreClub> {
		override fun createFromParcel(parcel: Parcel): LiveScoreClub = LiveScoreClub(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)

		override fun newArray(size: Int): Array<LiveScoreClub?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LiveScoreClub> = Creator()
	}
}
