/*
 * Supplies live match data from two sources: a Retrofit service for the game-day check and the
 * live score, and a bundled raw JSON resource for match stats. The service is built once in init
 * and shared by both network methods. checkGameDay turns the callback-style enqueue into a
 * suspending call through GameDayCallback, while getLiveScore calls a suspend service method
 * directly.
 */
package com.lanmefen.fcc.network.live_score

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.model.live_stats.LiveStatsResponse
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse
import com.lanmefen.fcc.network.Backend
import com.lanmefen.fcc.network.service.CustomScoreService
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LiveScoreManager(val context: Context) : LiveScoreCore {

    /**
     * Assigned exactly once in init, before any method can use it.
     */
    private val customService: CustomScoreService

    init {
        // The host string is passed through Backend.url before it becomes the Retrofit base URL.
        val baseUrl = Backend.url("https://scores-api.example:8080")
        customService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                OkHttpClient.Builder()
                    .addInterceptor(
                        HttpLoggingInterceptor().apply {
                            // At level NONE the interceptor logs nothing, so requests and bodies
                            // stay out of the log.
                            level = HttpLoggingInterceptor.Level.NONE
                        }
                    )
                    .build()
            )
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(CustomScoreService::class.java)
    }

    /**
     * Resolves to null on network failure, a non-2xx status, an empty body or a body whose
     * isSuccess is false, so callers get null rather than an exception in those cases.
     */
    override suspend fun checkGameDay(): LiveStatsWrapper? =
        suspendCancellableCoroutine { continuation ->
            customService.getLiveGame().enqueue(GameDayCallback(continuation))
        }

    /**
     * Unlike checkGameDay, nothing is caught here, so any failure from the service call reaches
     * the caller as an exception.
     */
    override suspend fun getLiveScore(): LiveStatsResponse {
        return customService.getLiveScore()
    }


    /**
     * The stats come from a resource packaged with the app, not from the network; a read error
     * surfaces as IOException.
     */
    @Throws(IOException::class)
    override suspend fun getLiveStats(): MatchStatsResponse {
        val json = loadMockJSON(R.raw.live_stats)
        return Gson().fromJson(json, MatchStatsResponse::class.java)
    }

    // Reads a raw resource into one string; line separators are dropped
    @Throws(IOException::class)
    private fun loadMockJSON(id: Int): String =
        BufferedReader(InputStreamReader(context.resources.openRawResource(id)))
            .use { reader ->
                StringBuffer().also {
                    // readLine returns null at end of stream, which ends the loop; the reader is
                    // closed by use even if a read throws.
                    var line = reader.readLine()
                    while (line != null) {
                        it.append(line)
                        line = reader.readLine()
                    }
                }.toString()
            }
}
