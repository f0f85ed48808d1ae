/*
 * Represents a player profile parsed by Gson and exposed through the IPlayer roster interface. The
 * alternate serialized names let one class read both snake_case and camelCase keys. The overriding
 * getters are computed on each read from the raw nullable fields and return an empty string
 * instead of null, so callers need no null checks.
 */
package com.lanmefen.fcc.model.player

import com.google.gson.annotations.SerializedName
import com.lanmefen.fcc.presentation.more.team.roster.IPlayer
import java.util.Locale

data class Player(
    val height: String?,
    val weight: String?,
    @SerializedName("profile_id") val id_2: Int?,
    @SerializedName(value = "profile_name", alternate = ["profileName"]) val name: String?,
    @SerializedName(value = "first_name", alternate = ["firstName"]) val firstName: String?,
    @SerializedName(value = "last_name", alternate = ["lastName"]) val lastName: String?,
    @SerializedName(value = "thumbnail_image_name_v2", alternate = ["thumbnailImageNameV2"]) val thumbnailImage: String?,
    @SerializedName(value = "profile_image_path", alternate = ["profileImagePath"]) val profileImage: String?,
    @SerializedName("player_position") val playerPosition: String?,
    @SerializedName(value = "player_position_description", alternate = ["playerPositionDescription"]) val playerPositionDescription: String?,
    @SerializedName(value = "player_number", alternate = ["playerNumber"]) val playerNumber: String?,
    @SerializedName("profileBioDesc") val desc: String?,
    @SerializedName("playerSeasonStats") val seasonStats: PlayerSeasonStats?,
    @SerializedName("twitterProfileUrl") val twitterUrl: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("age") val age: String?,
    @SerializedName("dob") val dateOfBirth: String?,
) : IPlayer {
    /**
     * A missing profile id becomes an empty string, not "0".
     */
    override val id: String get() {
        return id_2?.toString() ?: ""
    }

    override val fullName: String get() {
        return name ?: ""
    }

    override val position: String get() {
        // A fixed US locale keeps lowercasing independent of the device locale; "FORWARD" becomes
        // "Forward".
        return playerPositionDescription?.lowercase(Locale.US)?.capitalize() ?: ""
    }

    // Height is given in inches; a non-numeric value is returned unchanged
    override val HT: String get() {
        return height?.let {
            try {
                val heightInt = it.toInt()
                // Total inches are split by integer division and remainder: 74 gives 6 and 2,
                // shown as 6' 2".
                val feet = heightInt / 12
                val inches = heightInt % 12
                "$feet' $inches\""
            } catch (e: Exception) {
                it
            }
        } ?: ""
    }

    override val WT: String get() {
        return weight ?: ""
    }

    override val number: String get() {
        return playerNumber ?: ""
    }

    override val imageUrl: String get() {
        // The thumbnail wins whenever present; the profile image is only a fallback.
        return thumbnailImage ?: profileImage ?: ""
    }
}
