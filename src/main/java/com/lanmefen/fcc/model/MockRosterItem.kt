package com.lanmefen.fcc.model

import com.lanmefen.fcc.presentation.more.team.roster.IPlayer

/**
 * Roster entry that satisfies IPlayer by exposing its raw fields; every getter returns stored text
 * unchanged.
 */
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
    override fun getId(): String {
        // The numeric profile_id becomes the string id, so 42 becomes "42".
        return profile_id.toString()
    }

    override fun getFullName(): String {
        // Joined with a single space, so an empty last_name leaves a trailing space, e.g. "Ana ".
        return "$first_name $last_name"
    }

    override fun getPosition(): String {
        return player_position
    }

    override fun getHT(): String {
        return height
    }

    override fun getWT(): String {
        return weight
    }

    override fun getNumber(): String {
        return player_number
    }

    override fun getImageUrl(): String {
        return profile_image_path
    }
}
