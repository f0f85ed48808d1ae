/*
 * Keeps one process-wide count of started activities through lifecycle callbacks registered on the
 * Application. The app counts as in the background while the count is zero, which is also the
 * answer before init is called.
 */
package com.alnovex.emkitmanager.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

/**
 * Tells whether the app is in the background: it counts the app's started activities, which it
 * follows from [init] on.
 */
class EmkitForegroundMaster private constructor() : Application.ActivityLifecycleCallbacks {
    private var started = 0

    /**
     * Example: A starts (1), A opens B so B starts (2), A stops (1). The app stays in the
     * foreground until B also stops (0).
     */
    fun isBackground(): Boolean = started <= 0

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        // The count never goes below zero, which a stop without a counted start would cause, for
        // example for an activity started before init.
        if (started > 0) started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = EmkitForegroundMaster()
        private var registeredWith: Application? = null

        @JvmStatic
        fun init(application: Application) {
            synchronized(instance) {
                // Calling init again with the same Application does nothing, so starts are never
                // counted twice. A different Application takes over the registration and restarts
                // the count.
                if (registeredWith !== application) {
                    registeredWith?.unregisterActivityLifecycleCallbacks(instance)
                    application.registerActivityLifecycleCallbacks(instance)
                    registeredWith = application
                    instance.started = 0
                }
            }
        }

        @JvmStatic
        fun getInstance(context: Context?): EmkitForegroundMaster = instance
    }
}
