/*
 * Contract for each analytics destination: one call per event and one per screen view.
 */
package com.lanmefen.utils.analytics.logger

import android.app.Activity

import com.lanmefen.utils.analytics.model.LogEvent

/**
 * One analytics destination; VzAnalyticsManager hands every event and screen view to each logger.
 */
interface AnalyticsLogger {
    fun logEvent(logEvent: LogEvent)
    fun logScreen(activity: Activity, screenName: String)
}
