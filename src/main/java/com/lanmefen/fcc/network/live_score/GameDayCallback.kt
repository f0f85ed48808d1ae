package com.lanmefen.fcc.network.live_score

import com.alnovex.emvenue.model.EmkitLiveScoreResponse
import com.lanmefen.fcc.model.LiveStatsWrapper
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Follows the same outcome rules as the inline callback in checkGameDay. The one difference is
 * that a body whose isSuccess is false also resolves to null.
 */
class GameDayCallback(
    private val continuation: CancellableContinuation<LiveStatsWrapper?>
) : Callback<EmkitLiveScoreResponse> {
    override fun onFailure(call: Call<EmkitLiveScoreResponse>, t: Throwable) {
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
                // A null body and a body with isSuccess false both resume with null.
                callbackResponse?.let {
                    if (it.isSuccess)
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
