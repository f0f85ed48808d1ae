/*
 * Fills in player names and card minutes on a team's live-match events, parsed by Gson and
 * passable as an Android Parcelable. Both methods pool the starters and then the bench, match each
 * event's player ids against that pool, and write the results into the event objects in place. The
 * returned list is the goals or substitutions property itself.
 */
package com.lanmefen.fcc.model.live_stats

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TeamLiveStats(
    @SerializedName("cards")
    val cards: List<Card>?,
    @SerializedName("goals")
    val goals: List<Goal>?,
    @SerializedName("matchStats")
    val matchStats: MatchStats?,
    @SerializedName("substitutions")
    val substitutions: List<Substitution>?
) : Parcelable {

    /**
     * Sets each goal's playerName to the matching player's name, or to an empty string when no
     * player has that id. When goals is null, nothing happens and null is returned.
     */
    fun connectScorersWithGoals(starting: List<Player>?, bench: List<Player>?): List<Goal>? {
        val playerList = mutableListOf<Player>()
        starting?.let { playerList.addAll(it) }
        // The bench is added after the starters, so with findLast a bench entry wins when an id is
        // in both lists. A null list is skipped.
        bench?.let { playerList.addAll(it) }
        goals?.let { goals ->
            goals.forEach { goal ->
                goal.playerName = playerList.findLast { it.id == goal.playerId }?.name ?: ""
            }
        }

        return goals
    }

    fun connectPlayersWithSubstitutions(
        starting: List<Player>?,
        bench: List<Player>?,
        cards: List<Card>?
    ): List<Substitution>? {
        val playerList = mutableListOf<Player>()
        starting?.let { playerList.addAll(it) }
        bench?.let { playerList.addAll(it) }
        substitutions?.let { substitutions ->
            substitutions.forEach { substitution ->
                substitution.playerInName =
                    playerList.findLast { it.id == substitution.`in` }?.name ?: ""
                substitution.playerOutName =
                    playerList.findLast { it.id == substitution.out }?.name ?: ""
                // Card minutes come from the cards argument, which shadows the property of the
                // same name. Each is the time of the last card for that player and type, compared
                // ignoring case so "YELLOW" matches. It stays null when no card matches or cards
                // is null.
                substitution.playerInYellowCardMin = cards?.findLast {
                    it.playerId == substitution.`in` && it.type.equals(
                        "yellow",
                        true
                    )
                }?.time
                substitution.playerInRedCardMin = cards?.findLast {
                    it.playerId == substitution.`in` && it.type.equals(
                        "red",
                        true
                    )
                }?.time
                substitution.playerOutYellowCardMin = cards?.findLast {
                    it.playerId == substitution.out && it.type.equals(
                        "yellow",
                        true
                    )
                }?.time
                substitution.playerOutRedCardMin = cards?.findLast {
                    it.playerId == substitution.out && it.type.equals(
                        "red",
                        true
                    )
                }?.time
            }
        }
        return substitutions
    }
}
