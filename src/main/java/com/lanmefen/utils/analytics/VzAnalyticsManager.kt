/*
 * Fans analytics calls out to a list of loggers held in a process-wide singleton. The public event
 * and screen methods share private paths. On the first call, these paths append one EmCardsLogger,
 * then pass each call to every logger in insertion order. The Fwk variants also notify the single
 * listener. Loggers registered before the first log therefore run before the EmCards one.
 */
package com.lanmefen.utils.analytics

import android.app.Activity
import android.content.Context

import com.lanmefen.utils.analytics.logger.AnalyticsLogger
import com.lanmefen.utils.analytics.logger.EmCardsLogger
import com.lanmefen.utils.analytics.logger.FireBaseLogger
import com.lanmefen.utils.analytics.model.LogEvent

object VzAnalyticsManager {

    private val loggers = arrayListOf<AnalyticsLogger>()
    private var listener: VzAnalyticsListener? = null

    private var emCardsEnabled = false

    @JvmStatic
    fun enableFireBase(context: Context){
        // Each call appends another instance, so calling this twice sends every event to Firebase
        // twice.
        loggers.add(FireBaseLogger(context.applicationContext))
    }

    @JvmStatic
    fun setVzLogsListener(listener: VzAnalyticsListener){
        this.listener = listener
    }

    @JvmStatic
    fun addLogger(logger: AnalyticsLogger){
        loggers.add(logger)
    }

    @JvmStatic
    fun logEvent(logEvent: LogEvent){
        logEvent(false, logEvent)
    }

    @JvmStatic
    fun logEventFwk(logEvent: LogEvent){
        logEvent(true, logEvent)
    }

    @JvmStatic
    internal fun logEmCardsOnly(logEvent: LogEvent){
        loggers.forEach {
            if (it is EmCardsLogger)
                it.logEvent(logEvent)
        }
    }

    @JvmStatic
    private fun logEvent(callback: Boolean, logEvent: LogEvent){
        enableEmCards()
        loggers.forEach {
            it.logEvent(logEvent)
        }
        if (callback)
            listener?.onInternalLog(logEvent)
    }

    @JvmStatic
    fun logScreen(activity: Activity, screenName: String?){
        logScreen(false, activity, screenName)
    }

    @JvmStatic
    fun logScreenFwk(activity: Activity, screenName: String?){
        logScreen(true, activity, screenName)
    }

    @JvmStatic
    private fun logScreen(callback: Boolean, activity: Activity, screenName: String?){
        enableEmCards()
        // A null name becomes an empty string, and the Fwk listener event carries that same name
        // as its screen reference.
        val name = screenName ?: ""
        loggers.forEach {
            it.logScreen(activity, name)
        }
        if (callback){
            val event = LogEvent()
            event.screenReference = name
            listener?.onInternalLog(event)
        }
    }

    private fun enableEmCards(){
        if (!emCardsEnabled) {
            loggers.add(EmCardsLogger())
            emCardsEnabled = true
        }
    }

    interface VzAnalyticsListener{
        fun onInternalLog(logEvent: LogEvent)
    }
}
