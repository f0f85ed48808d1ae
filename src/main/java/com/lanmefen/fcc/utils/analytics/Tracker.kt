/*
 * Builds a LogEvent from a TrackerEvents value by copying its category, action, label and screen
 * name, then passes it to VzAnalyticsManager in a single call.
 */
package com.lanmefen.fcc.utils.analytics

import com.lanmefen.utils.analytics.VzAnalyticsManager
import com.lanmefen.utils.analytics.model.LogEvent

object Tracker {
    fun track(event: TrackerEvents) {
        VzAnalyticsManager.logEvent(LogEvent().apply {
            eventCategory = event.category
            eventType = event.action
            // The event value is capped at 100 characters
            eventValue = event.label.take(100)
            screenReference = event.screenName
        })
    }
}
