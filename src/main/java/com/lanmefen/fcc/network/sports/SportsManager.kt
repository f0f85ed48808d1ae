/*
 * Implements SportsCore over a SportsService that is built once in the constructor, and passes
 * BuildConfig.SPORTS_TEAM_ID on every request. Gson uses a custom adapter for PlayerSeasonStats.
 * Network and parsing errors reach the caller from every method except getSchedule, which turns
 * them into an empty list.
 */
package com.lanmefen.fcc.network.sports

import android.content.Context

import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lanmefen.fcc.BuildConfig
import com.lanmefen.fcc.model.player.Player
import com.lanmefen.fcc.model.player.PlayerSeasonStats
import com.lanmefen.fcc.model.player.PlayerSeasonTypeAdapter
import com.lanmefen.fcc.model.schedule.GameEvent
import com.lanmefen.fcc.model.standing.Conference
import com.lanmefen.fcc.model.statistics.TeamStats
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.network.service.SportsService

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SportsManager(context: Context): SportsCore {

    val context = context

    private val sportsService: SportsService

    init {
        // Retrofit's builder throws at build() unless the base URL ends in '/'.
        val retrofit = Retrofit.Builder()
            .baseUrl(Backend.url("https://sports-api.example:8080"))
            .client(
                OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply {
                    // Level NONE stops the interceptor from logging any request or response
                    // details.
                    level = HttpLoggingInterceptor.Level.NONE
                })
                    .build()
            ).addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().apply {
                        // Gson parses every PlayerSeasonStats value with PlayerSeasonTypeAdapter
                        // instead of its reflection-based default.
                        registerTypeAdapter(
                            PlayerSeasonStats::class.java,
                            PlayerSeasonTypeAdapter()
                        )
                    }.create()
                )
            ).build()
        sportsService = retrofit.create(SportsService::class.java)
    }

    override suspend fun getRoster(): List<Player> {
        return sportsService.getPlayerList(BuildConfig.SPORTS_TEAM_ID.toString())
    }

    override suspend fun getStanding(): Conference {
        return sportsService.getTeamStanding(BuildConfig.SPORTS_TEAM_ID.toString())
    }

    override suspend fun getTeamStats(): TeamStats {
        return sportsService.getTeamStats(BuildConfig.SPORTS_TEAM_ID.toString())
    }

    override suspend fun getSchedule(): List<GameEvent> {
        // Any exception, including an HTTP error, gives an empty list, so a failure looks the same
        // as a team with no games.
        return try{
           sportsService.getSchedule(BuildConfig.SPORTS_TEAM_ID)
        } catch (e: Exception) {
            emptyList()
        }

    }

    override suspend fun getPlayerDetails(playerId: String): Player {
        return sportsService.getPlayerDetail(BuildConfig.SPORTS_TEAM_ID,  playerId)
    }
}
