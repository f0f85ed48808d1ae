/*
 * Keeps one live-score socket and the latest game-day and live-score responses for callers.
 * getLiveStatsData reuses the cached pair only when both responses succeeded; otherwise
 * tryStartSocket checks the match-day items, fetches both responses and connects the socket once
 * both succeed. Each socket update is cached and passed to every registered listener, and a new
 * listener gets the last cached update at once. disconnectSocket clears the cache and cancels
 * child coroutines so the next request fetches anew.
 */
package com.lanmefen.fcc.utils.helpers

import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.LiveStatsWrapper
import com.lanmefen.fcc.model.live_stats.LiveStatsResponse
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse
import com.lanmefen.fcc.network.CoreConfig
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.network.live_score.CustomLiveStatsSocket
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * It provides cached live data for the current game along with live updates through
 * web sockets. It disconnects the web sockets when no match day items are available.
 *
 */

class LiveSocketHelper : CoroutineScope {

    /**
     * A supervisor job, so one failing child coroutine does not cancel its siblings;
     * disconnectSocket cancels only the children, which leaves the scope usable.
     */
    private var mJob = SupervisorJob()

    private val handler = CoroutineExceptionHandler { _, exception ->
        Timber.e(exception)
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + mJob + handler

    private val listeners: ArrayList<((Pair<GameScore, MatchStatsResponse>?) -> Unit)> =
        arrayListOf()

    /**
     * Last socket update, replayed to each listener when it is added.
     */
    private var cachedGameScore: Pair<GameScore, MatchStatsResponse>? = null

    private var cachedLiveData: Pair<LiveStatsWrapper?, LiveStatsResponse?>? = null

    private var isSocketConnected: Boolean = false
    private var currentGameCenterUrl: String? = null

    private var liveScoreSocket: CustomLiveStatsSocket =
        CustomLiveStatsSocket().apply {
            this.setStatsListener {
                cachedGameScore = it
                listeners.forEach { party -> party(it) }
            }
        }

    private suspend fun tryStartSocket(): Pair<LiveStatsWrapper?, LiveStatsResponse?>? {
        //If the match day items failed or are empty then stop here.
        val response = withContext(Dispatchers.Default) {
            CoreConfig.menuCore?.getMatchDayDisableItems()
        }

        // Error results and successful results with null or empty data stop here and close a
        // connected socket; any other result, including null, goes on.
        if (response is ErrorResponse || (response is SuccessResponse && response.responseData.isNullOrEmpty())) {
            if (isSocketConnected) disconnectSocket()
            return null
        }

        val scoreApiChecks = listOf(
            coroutineScope { async { CoreConfig.liveScoreCore?.checkGameDay() } },
            coroutineScope { async { CoreConfig.liveScoreCore?.getLiveScore() } }
        ).awaitAll()
        // The safe casts turn a null core or a result of another type into null instead of
        // throwing.
        val checkDayResponse = scoreApiChecks.getOrNull(0) as? LiveStatsWrapper
        val scoreResponse = scoreApiChecks.getOrNull(1) as? LiveStatsResponse

        checkDayResponse?.let {
            it.previewArticleId = findPreviewArtcileIdForCurrentGame(it.gameId)
        }

        // Connects only when both responses succeeded and no socket is open; a missing stats topic
        // is passed as an empty string.
        if (checkDayResponse != null && checkDayResponse.isSuccess && scoreResponse?.success == true && !isSocketConnected) {
            liveScoreSocket
                .setScoreTopicEndPoint(checkDayResponse.messageQueueTopicPath)
                .setStatsTopicEndPoint(scoreResponse.liveStatsMessageTopic ?: "")
                .connect()
            isSocketConnected = true
        }

        // Failed results are cached too, but getLiveStatsData reuses the cache only when both
        // succeeded, so failures are fetched again.
        cachedLiveData =
            Pair(checkDayResponse, scoreResponse)

        return cachedLiveData
    }

    private suspend fun findPreviewArtcileIdForCurrentGame(gameId: String?): String {
        if (currentGameCenterUrl != null) return currentGameCenterUrl ?: ""
        // Takes the last schedule entry whose gameId matches exactly, case-sensitive; no match or
        // no sports core gives an empty string.
        return CoreConfig.sportsCore?.getSchedule()?.findLast { it.gameId?.equals(gameId, ignoreCase = false) == true }?.previewArticleId
            ?: ""
    }

    fun disconnectSocket() {
        if (isSocketConnected) liveScoreSocket.disconnect()
        // The next getLiveStatsData fetches again and connects anew.
        isSocketConnected = false
        cachedLiveData = null
        mJob.cancelChildren()
    }

    suspend fun getLiveStatsData(): Pair<LiveStatsWrapper?, LiveStatsResponse?>? {

        if (cachedLiveData?.first?.isSuccess == true && cachedLiveData?.second?.success == true) {
            return cachedLiveData
        }

        return tryStartSocket()
    }

    fun addListener(listener: (Pair<GameScore, MatchStatsResponse>?) -> Unit) {
        listeners.add(listener)
        // Before the first socket update the listener receives null.
        listener(cachedGameScore)
    }

    fun removeListener(listener: (Pair<GameScore, MatchStatsResponse>?) -> Unit) {
        // Removal relies on equality, so the same lambda instance that was added must be passed.
        listeners.remove(listener)
    }
}
