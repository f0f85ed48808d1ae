/*
 * Maps a LogEvent onto one Firebase event, turning its category into a valid event name and its
 * other fields into parameters. Screen views go straight to Firebase's current-screen call.
 */
package com.lanmefen.utils.analytics.logger

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.lanmefen.utils.analytics.model.LogEvent

/**
 * Sends events and screen views to Firebase Analytics. The event name is the event category
 * (Firebase's name rules applied); type, value, screen and user id go in as parameters.
 */
class FireBaseLogger(context: Context) : AnalyticsLogger {

    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(logEvent: LogEvent) {
        val params = Bundle()
        // take keeps at most the first 100 characters; an empty type or value is still sent,
        // unlike screen and user id below.
        logEvent.eventType?.let { params.putString("event_type", it.take(MAX_PARAM_VALUE)) }
        logEvent.eventValue?.let { params.putString("event_value", it.take(MAX_PARAM_VALUE)) }
        logEvent.screenReference?.takeIf { it.isNotEmpty() }?.let { params.putString("screen_name", it.take(MAX_PARAM_VALUE)) }
        logEvent.emp2UserId?.takeIf { it.isNotEmpty() }?.let { params.putString("emp2_user_id", it.take(MAX_PARAM_VALUE)) }
        // A null category falls back to eventType, and a null of both gives the name "event".
        analytics.logEvent(eventName(logEvent.eventCategory ?: logEvent.eventType), params)
    }

    override fun logScreen(activity: Activity, screenName: String) {
        // The null class override lets Firebase record the activity's own class name.
        analytics.setCurrentScreen(activity, screenName, null)
    }

    companion object {
        private const val MAX_NAME = 40
        private const val MAX_PARAM_VALUE = 100

        /**
         * Firebase event names hold letters, digits and underscores, start with a letter and have at
         * most 40 characters.
         */
        internal fun eventName(raw: String?): String {
            // Example: " 2nd Goal! " trims to "2nd Goal!", becomes "2nd_Goal_", then "2nd_Goal";
            // it starts with a digit, so the name is "event_2nd_Goal".
            val cleaned = (raw ?: "").trim().replace(Regex("[^A-Za-z0-9_]+"), "_").trim('_')
            val name = if (cleaned.isEmpty() || !cleaned[0].isLetter()) "event_$cleaned".trimEnd('_') else cleaned
            return name.take(MAX_NAME)
        }
    }
}
