/*
 * Holds one game's score line as nullable strings: final and per-quarter scores for each side,
 * running scores, quarter number, status text and time remaining. Gson fills it through the
 * SerializedName keys, and the secondary constructor copies an EmkitLiveScoreCard field for field.
 * writeToParcel flattens it into a Parcel, and the static CREATOR rebuilds it by reading the same
 * strings back in the same order.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.alnovex.emvenue.model.EmkitLiveScoreCard

/**
 * Every value is a nullable String, so scores stay as text. Gson matches the SerializedName keys,
 * some of which contain spaces, not the property names.
 */
data class LiveScoreCard(
	@SerializedName("Home Score Final") var homeScoreFinal: String?,
	@SerializedName("Home Score Q1") var homeScoreQ1: String?,
	@SerializedName("Home Score Q2") var homeScoreQ2: String?,
	@SerializedName("Home Score Q3") var homeScoreQ3: String?,
	@SerializedName("Home Score Q4") var homeScoreQ4: String?,
	@SerializedName("Away Score Final") var awayScoreFinal: String?,
	@SerializedName("Away Score Q1") var awayScoreQ1: String?,
	@SerializedName("Away Score Q2") var awayScoreQ2: String?,
	@SerializedName("Away Score Q3") var awayScoreQ3: String?,
	@SerializedName("Away Score Q4") var awayScoreQ4: String?,
	@SerializedName("Away Score") var awayScore: String?,
	@SerializedName("Home Score") var homeScore: String?,
	@SerializedName("Quarter Number") var quarterNumber: String?,
	@SerializedName("GameStatusText") var gameStatusText: String?,
	@SerializedName("Time remaining") var timeRemaining: String?
) : Parcelable {

	/**
	 * Passes all fifteen values in primary-constructor order, with awayScore placed before
	 * homeScore. A new field must take the same slot here, in writeToParcel and in
	 * createFromParcel.
	 */
	constructor(emkitLiveScoreCard: EmkitLiveScoreCard) : this(
		emkitLiveScoreCard.homeScoreFinal,
		emkitLiveScoreCard.homeScoreQ1,
		emkitLiveScoreCard.homeScoreQ2,
		emkitLiveScoreCard.homeScoreQ3,
		emkitLiveScoreCard.homeScoreQ4,
		emkitLiveScoreCard.awayScoreFinal,
		emkitLiveScoreCard.awayScoreQ1,
		emkitLiveScoreCard.awayScoreQ2,
		emkitLiveScoreCard.awayScoreQ3,
		emkitLiveScoreCard.awayScoreQ4,
		emkitLiveScoreCard.awayScore,
		emkitLiveScoreCard.homeScore,
		emkitLiveScoreCard.quarterNumber,
		emkitLiveScoreCard.gameStatusText,
		emkitLiveScoreCard.timeRemaining
	)

	/**
	 * Nothing like a file descriptor is written, so the content flags are 0.
	 */
	override fun describeContents(): Int = 0

	/**
	 * Writes the fields in primary-constructor order, and writeString accepts null.
	 * createFromParcel matches values only by position, so reordering either side puts values into
	 * the wrong fields.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(this.homeScoreFinal)
		parcel.writeString(this.homeScoreQ1)
		parcel.writeString(this.homeScoreQ2)
		parcel.writeString(this.homeScoreQ3)
		parcel.writeString(this.homeScoreQ4)
		parcel.writeString(this.awayScoreFinal)
		parcel.writeString(this.awayScoreQ1)
		parcel.writeString(this.awayScoreQ2)
		parcel.writeString(this.awayScoreQ3)
		parcel.writeString(this.awayScoreQ4)
		parcel.writeString(this.awayScore)
		parcel.writeString(this.homeScore)
		parcel.writeString(this.quarterNumber)
		parcel.writeString(this.gameStatusText)
		parcel.writeString(this.timeRemaining)
	}

	class Creator : Parcelable.Creator<LiveScoreCard> {
		/**
		 * Reads fifteen strings by position into the primary constructor, mirroring writeToParcel.
		 * For example, the eleventh string written is awayScore, and it becomes the eleventh
		 * argument, which is awayScore.
		 */
		override fun createFromParcel(parcel: Parcel): LiveScoreCard = LiveScoreCard(
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
		)

		/**
		 * Parcel uses this to allocate typed arrays, and every slot starts null.
		 */
		override fun newArray(size: Int): Array<LiveScoreCard?> = arrayOfNulls(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LiveScoreCard> = Creator()
	}
}
