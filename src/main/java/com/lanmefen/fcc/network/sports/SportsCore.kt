/*
 * Abstracts the team data reads as suspend functions, so that callers never pass a team id; only
 * the player lookup takes an argument.
 */
package com.lanmefen.fcc.network.sports

import com.lanmefen.fcc.model.player.Player
import com.lanmefen.fcc.model.schedule.GameEvent
import com.lanmefen.fcc.model.standing.Conference
import com.lanmefen.fcc.model.statistics.TeamStats

interface SportsCore {
    suspend fun getRoster(): List<Player>
    suspend fun getStanding(): Conference
    suspend fun getTeamStats(): TeamStats
    suspend fun getSchedule(): List<GameEvent>
    suspend fun getPlayerDetails(playerId: String): Player
}
