/*
 * Sends analytics events to the cards service through a network client created when the logger is
 * constructed, and ignores screen views.
 */
package com.lanmefen.utils.analytics.logger

import android.app.Activity

import com.lanmefen.utils.analytics.model.LogEvent
import com.lanmefen.utils.analytics.network.AnalyticsApiInterface
import com.lanmefen.utils.network.NetworkListener
import com.lanmefen.utils.network.NetworkManager
import com.lanmefen.utils.network.endpoints.EndPoints
import com.lanmefen.utils.network.endpoints.VzModuleType

class EmCardsLogger: AnalyticsLogger {

    private var networkClient: AnalyticsApiInterface

    init {
        // VzAnalyticsManager creates at most one instance of this logger, on its first log call.
        val manager = NetworkManager<AnalyticsApiInterface>(AnalyticsApiInterface::class.java,
                "Utils/6.0.0")
        manager.setBaseUrl("${EndPoints.getDomainFor(VzModuleType.CARDS)}/")
        networkClient = manager.client
    }

    override fun logEvent(logEvent: LogEvent) {
        // Events with no user id, or with one that is empty or whitespace, are dropped before any
        // request is made.
        if(logEvent.emp2UserId.isNullOrBlank())
            return
        // Fire-and-forget: the response is not used
        networkClient.getLogEvent(logEvent).enqueue(object : NetworkListener<Any>() {})
    }

    override fun logScreen(activity: Activity, screenName: String) {
        //noop
    }
}
