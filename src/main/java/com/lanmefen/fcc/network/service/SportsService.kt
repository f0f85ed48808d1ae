package com.lanmefen.fcc.network.service

import com.lanmefen.fcc.model.player.Player
import com.lanmefen.fcc.model.schedule.GameEvent
import com.lanmefen.fcc.model.standing.Conference
import com.lanmefen.fcc.model.statistics.TeamStats

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Team ids are Int on some endpoints and String on others, matching each parameter's declared
 * type.
 */
interface SportsService {


    /**
     * @param teamId -- the team id whose schedule is loaded.
     */
    @GET("/SportsFwk/schedule/teams/{team_id}")
    suspend fun getSchedule(
        @Path("team_id") teamId: Int
    ): List<GameEvent>

    /**
     *
     * @param teamId -- the team id the player associate with.
     * @param playerId -- the player id of the player we want detail about.
     */
    @GET("/SportsFwk/players/{team_id}/{player_id}")
    suspend fun getPlayerDetail(
        @Path("team_id")teamId: Int,
        @Path("player_id") playerId: String
    ): Player

    /**
     * @param teamId -- the team id of the players we want to query
     */
    @GET("/SportsFwk_Profile/v2/playerList")
    suspend fun getPlayerList(
        @Query("sportsTeamId") teamId: String
    ): List<Player>

    /**
     * Without a leading slash, this path and the one below resolve relative to the base URL path,
     * unlike the rooted paths above.
     */
    @GET("SportsFwk/standings/teams/{team_id}")
    suspend fun getTeamStanding(
        @Path("team_id") teamId: String
    ): Conference

    /**
     * Requests with the same team id as getTeamStanding are served by a different resource.
     */
    @GET("SportsFwk/stats/teams/{team_id}")
    suspend fun getTeamStats(
        @Path("team_id") teamId: String
    ): TeamStats
}
