/*
 * Declares suspending calls that check for a game day and fetch live stats and live scores; only
 * getLiveStats declares IOException for Java callers.
 */
package com.lanmefen.fcc.network.live_score

import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.model.live_stats.LiveStatsResponse
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse

import java.io.IOException

interface LiveScoreCore {

    suspend fun checkGameDay(): LiveStatsWrapper?
    @Throws(IOException::class)
    suspend fun getLiveStats(): MatchStatsResponse
    suspend fun getLiveScore(): LiveStatsResponse
}
