/*
 * Opens a STOMP connection over OkHttp, subscribes to a score topic and a stats topic, and
 * combines them into score-stats pairs delivered on the Android main thread. connectStatsStomp
 * builds the client, routes lifecycle events to the open and error callbacks and sets up the
 * combined subscription. Only after that does it call connect, so both subscriptions exist before
 * the connection opens. disconnectStomp closes the client and disposes both subscriptions kept in
 * the fields.
 */
package com.lanmefen.fcc.network.live_score

import com.google.gson.Gson
import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse
import com.lanmefen.fcc.network.Backend

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompMessage

class CustomStompSocket {

    private var stompClient: StompClient? = null
    private var lifeCycle: Disposable? = null
    private var mergedDispose: Disposable? = null

    private var topicScore: Flowable<StompMessage>? = null
    private var topicStats: Flowable<StompMessage>? = null

    fun connectStatsStomp(scoreEndpoint: String?, statsEndpoint: String?, onConnectionOpened: (() -> Unit),  onUpdateReceived: ((Pair<GameScore, MatchStatsResponse>) -> Unit), onConnectionError: (() -> Unit)) {

        stompClient = Stomp.over(Stomp.ConnectionProvider.OKHTTP, Backend.url("https://scores.example:8080/SportsFwk/scores"))

         // Only OPENED and ERROR reach the callbacks; CLOSED is just logged. Any exception inside,
         // including one from a callback, is caught here, so it does not end the lifecycle
         // subscription.
         lifeCycle = stompClient?.lifecycle()?.subscribe { lifecycleEvent ->
             try {
                 when (lifecycleEvent?.type) {
                     LifecycleEvent.Type.OPENED -> {
                         Timber.d("STOMP_SOCKET Connection OPENED")
                         onConnectionOpened.invoke()
                     }
                     LifecycleEvent.Type.ERROR -> {
                         Timber.d("STOMP_SOCKET Connection ERROR: %s", lifecycleEvent.exception)
                         onConnectionError.invoke()
                     }
                     LifecycleEvent.Type.CLOSED -> {
                         Timber.d("STOMP_SOCKET Connection CLOSED")
                     }
                     else -> {}
                 }
             } catch (e: Exception) {

             }
         }

        // The zip below pairs messages by position. If three score messages arrive before any
        // stats message, they wait in a queue, and each is paired with the next stats message in
        // order.
        topicScore = stompClient?.topic(scoreEndpoint)
        topicStats = stompClient?.topic(statsEndpoint)

        // Pairs each score message with the next stats message
        mergedDispose = Flowable.zip(topicScore, topicStats,
                BiFunction { sm1: StompMessage, sm2: StompMessage ->
                    Pair(Gson().fromJson(sm1.payload, GameScore::class.java), Gson().fromJson(sm2.payload, MatchStatsResponse::class.java))
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Timber.d("STOMP_SOCKET REAL Received %s", it)
                    // Runs on the main thread because of observeOn. A Gson parse failure or a
                    // stream error goes to the error consumer instead, and that ends the combined
                    // subscription.
                    onUpdateReceived(it)
                }) {
                    Timber.d("STOMP_SOCKET REAL Error %s", it.message)
                }

        stompClient?.connect()
    }

    /**
     * Before any connectStatsStomp call, all three fields are null, so this only logs.
     */
    fun disconnectStomp() {
        stompClient?.disconnect()
        lifeCycle?.dispose()
        mergedDispose?.dispose()
        Timber.d("STOMP_SOCKET Disconnect")
        Timber.d("STOMP_SOCKET Disconnect")
    }
}
