/*
 * Holds one player's row in a team statistics table: a short display name built from first and
 * last name, plus column values looked up in the stats map by fixed keys such as "POS", "GP" and
 * "MIN". Each stat getter gives an empty string when the map is null or lacks the key. Parceling
 * uses the same layout as the stat leader type: five strings, then a presence flag, a count and
 * key-value pairs, read back in the order written.
 */
package com.lanmefen.fcc.model.statistics

import android.os.Parcel
import android.os.Parcelable
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatPlayerModel

data class StatPlayer(
	val profileId: String?,
	val profileName: String?,
	val firstName: String?,
	val lastName: String?,
	val thumbnailImageNameV2: String?,
	val playerStats: Map<String, String>?,
) : StatPlayerModel, Parcelable {

	/**
	 * Blank first name gives the last name alone, or an empty string if that is missing too;
	 * otherwise the first character plus a dot, so "Xy" and "Z" give "X. Z" and "Xy" with a blank
	 * last name gives "X.".
	 */
	override val statName: String
		get() = if (firstName.isNullOrBlank()) {
			lastName.orEmpty()
		} else {
			if (lastName.isNullOrBlank()) {
				"${firstName.first()}."
			} else {
				"${firstName.first()}. $lastName"
			}
		}

	override val statPos: String
		get() = playerStats?.get("POS") ?: ""

	override val statGP: String
		get() = playerStats?.get("GP") ?: ""

	override val statGS: String
		get() = playerStats?.get("GS") ?: ""

	override val statMins: String
		get() = playerStats?.get("MIN") ?: ""

	override val statG: String
		get() = playerStats?.get("G") ?: ""

	override val statA: String
		get() = playerStats?.get("A") ?: ""

	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		if (parcel.readInt() != 0) {
			val size = parcel.readInt()
			mutableMapOf<String, String>().apply {
				repeat(size) {
					put(parcel.readString()!!, parcel.readString()!!)
				}
			}
		} else null
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(profileId)
		parcel.writeString(profileName)
		parcel.writeString(firstName)
		parcel.writeString(lastName)
		parcel.writeString(thumbnailImageNameV2)
		if (playerStats != null) {
			parcel.writeInt(1)
			parcel.writeInt(playerStats.size)
			playerStats.forEach { (key, value) ->
				parcel.writeString(key)
				parcel.writeString(value)
			}
		} else {
			parcel.writeInt(0)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<StatPlayer> {
		override fun createFromParcel(parcel: Parcel): StatPlayer {
			return StatPlayer(parcel)
		}

		override fun newArray(size: Int): Array<StatPlayer?> {
			return arrayOfNulls(size)
		}
	}

}
