/*
 * Bridges a Retrofit callback into a suspended coroutine. LiveScoreManager.checkGameDay passes in
 * its continuation and enqueues the call. Whichever of these methods Retrofit invokes then resumes
 * that continuation once, with either a wrapped body or null.
 */
package com.lanmefen.fcc.network.live_score

import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.model.LiveStatsWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The callback of LiveScoreManager.checkGameDay: a failure, a non-2xx status, an empty body and a
 * body whose isSuccess is false all resolve to null.
 */
class GameDayCallback(
    private val continuation: CancellableContinuation<LiveStatsWrapper?>
) : Callback<EmkitLiveScoreResponse> {
    override fun onFailure(call: Call<EmkitLiveScoreResponse>, t: Throwable) {
        // The result is handed back only while the waiting coroutine is still active; once it has
        // been cancelled, the outcome is dropped.
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }

    override fun onResponse(
        call: Call<EmkitLiveScoreResponse>,
        response: Response<EmkitLiveScoreResponse>
    ) {
        if (continuation.isActive) {
            if (response.isSuccessful) {
                val callbackResponse = response.body()
                callbackResponse?.let {
                    if (it.isSuccess)
                        // The whole response object goes into LiveStatsWrapper, so callers read
                        // the game-day data through that wrapper.
                        continuation.resume(LiveStatsWrapper(it))
                    else
                        continuation.resume(null)
                } ?: continuation.resume(null)
            } else {
                continuation.resume(null)
            }
        }
    }
}
