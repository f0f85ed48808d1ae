/*
 * Wraps the STOMP socket in a chained builder. First set the listener and both topic endpoints,
 * then call connect(); each paired score and stats update is then sent to the listener. Connection
 * state is a flag set by the open callback and cleared by the error callback and by disconnect().
 */
package com.lanmefen.fcc.network.live_score

import com.lanmefen.fcc.model.GameScore
import com.lanmefen.fcc.model.live_stats.MatchStatsResponse

class CustomLiveStatsSocket {

    private val stompSocket = CustomStompSocket()
    private var statsListener: ((Pair<GameScore, MatchStatsResponse>) -> Unit)? = null
    private var topicScoreEndpoint: String? = null
    private var topicStatsEndpoint: String? = null
    private var isConnectionOpened: Boolean = false

    fun setStatsListener(listener: ((Pair<GameScore, MatchStatsResponse>) -> Unit)?): CustomLiveStatsSocket {
        this.statsListener = listener
        return this
    }


    fun setScoreTopicEndPoint(endPoint: String): CustomLiveStatsSocket {
        this.topicScoreEndpoint = endPoint
        return this
    }

    fun setStatsTopicEndPoint(endPoint: String): CustomLiveStatsSocket {
        this.topicStatsEndpoint = endPoint
        return this
    }

    /**
     * The endpoints are read at this call, so they must be set before it. The listener is looked
     * up each time an update arrives, so it can be replaced later.
     */
    fun connect() {
        stompSocket.connectStatsStomp(
                topicScoreEndpoint,
                topicStatsEndpoint,
                {
                    isConnectionOpened = true
                },
                {
                    statsListener?.invoke(it)
                },
                {
                    // The flag is cleared only here and in disconnect(); the socket gives no
                    // callback when the connection closes.
                    isConnectionOpened = false
                }
        )
    }

    fun disconnect() {
        stompSocket.disconnectStomp()
        isConnectionOpened = false
    }

    fun isConnected(): Boolean {
        return isConnectionOpened
    }

}
