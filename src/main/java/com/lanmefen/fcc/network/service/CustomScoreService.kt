/*
 * Declares Retrofit endpoints for a team's live game score and live stats, each with a mock
 * variant, with the team id defaulting to BuildConfig.SPORTS_TEAM_ID. The Call-returning methods
 * send nothing until the caller executes or enqueues the Call, while the suspend ones return the
 * parsed body.
 */
package com.lanmefen.fcc.network.service

import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.BuildConfig
import com.lanmefen.fcc.model.live_stats.LiveStatsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomScoreService {
    @GET("SportsFwk/v4/livescore")
    fun getLiveGame(@Query("sportsTeamId") teamId: Int = BuildConfig.SPORTS_TEAM_ID): Call<EmkitLiveScoreResponse>

    @GET("SportsFwk/liveStats/{sportTeamId}")
    suspend fun getLiveScore(@Path("sportTeamId") sportsTeamId: String = BuildConfig.SPORTS_TEAM_ID.toString()): LiveStatsResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the base
     * URL's path.
     */
    @GET("/SportsFwk_Mls_Mock/livescore/{type}")
    fun getMockLiveGame(
        @Path("type") type: String = "away",
        @Query("sportsTeamId") teamId: Int = BuildConfig.SPORTS_TEAM_ID
    ): Call<EmkitLiveScoreResponse>

    @GET("/SportsFwk_Mls_Mock/liveStats/{type}/{sportTeamId}")
    suspend fun getMockLiveScore(
        @Path("type") type: String = "away",
        @Path("sportTeamId") sportsTeamId: String = BuildConfig.SPORTS_TEAM_ID.toString()
    ): LiveStatsResponse
}
