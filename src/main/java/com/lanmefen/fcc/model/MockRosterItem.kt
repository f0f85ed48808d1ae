/*
 * Adapts a flat roster record, whose property names match the raw snake_case record, to the
 * IPlayer interface. Each IPlayer override reads one stored field, except fullName, which joins
 * two.
 */
package com.lanmefen.fcc.model

import com.lanmefen.fcc.presentation.more.team.roster.IPlayer

data class MockRosterItem(
    val facebook_profile_url: String,
    val first_name: String,
    val height: String,
    val instagram_profile_url: String,
    val last_name: String,
    val league_player_id: String,
    val player_number: String,
    val player_position: String,
    val player_position_description: String,
    val profile_id: Int,
    val profile_image_path: String,
    val profile_name: String,
    val snapchat_profile_url: String,
    val sports_team_id: String,
    val thumbnail_image_name_v2: String,
    val twitter_profile_url: String,
    val weight: String
) : IPlayer {
    /**
     * Converts the numeric profile_id to text on every read, so 42 becomes "42".
     */
    override val id: String get() {
        return profile_id.toString()
    }

    /**
     * Joins with one space and no trimming, so an empty last_name gives "Ann " with a trailing
     * space.
     */
    override val fullName: String get() {
        return "$first_name $last_name"
    }

    override val position: String get() {
        return player_position
    }

    /**
     * Height and weight pass through as stored strings, with no unit parsing or formatting.
     */
    override val HT: String get() {
        return height
    }

    override val WT: String get() {
        return weight
    }

    override val number: String get() {
        return player_number
    }

    override val imageUrl: String get() {
        return profile_image_path
    }
}
