/*
 * Holds one stat leader's name fields, thumbnail and a map of stat names to values, exposed
 * through the StatLeaderModel properties. The shown stat is whichever key the map yields first, so
 * entry order matters. Parceling writes five strings, then the map, and the Parcel constructor
 * must read them back in that same order.
 */
package com.lanmefen.fcc.model.statistics

import android.os.Parcel
import android.os.Parcelable
import com.lanmefen.fcc.presentation.more.team.statistics.models.StatLeaderModel

data class StatLeader(
	val profileId: String?,
	val profileName: String?,
	val firstName: String?,
	val lastName: String?,
	var thumbnailImageNameV2: String?,
	val playerStats: Map<String, String>?,
) : StatLeaderModel, Parcelable {

	/**
	 * Empty string when the map is null or has no entries.
	 */
	override val statName: String
		get() = playerStats?.entries?.firstOrNull()?.key ?: ""

	override val statValue: String
		get() = playerStats?.get(statName) ?: ""

	override val statImage: String
		get() = thumbnailImageNameV2.orEmpty()

	/**
	 * A null or empty first name falls back to a space so [0] cannot fail: "Xy" and "Z" give "X.
	 * Z", a null first name gives " . Z".
	 */
	override val statLeaderName: String
		get() = "${firstName.orEmpty().ifEmpty { " " }[0]}. ${lastName.orEmpty()}"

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

	companion object CREATOR : Parcelable.Creator<StatLeader> {
		override fun createFromParcel(parcel: Parcel): StatLeader {
			return StatLeader(parcel)
		}

		override fun newArray(size: Int): Array<StatLeader?> {
			return arrayOfNulls(size)
		}
	}
}
