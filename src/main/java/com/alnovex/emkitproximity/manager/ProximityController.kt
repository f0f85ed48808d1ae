/*
 * A process-wide singleton whose no-argument getProximityReceivers does nothing, so the notifier
 * form always reports success and never calls onError.
 */
package com.alnovex.emkitproximity.manager

import android.content.Context
import com.alnovex.emkitproximity.notifier.EmkitReceiverNotifier

/**
 * Starts the beacon (proximity) receivers. The beacon service is a stand-in in this build: no
 * beacon is ever sighted, so there are no receivers to start.
 */
class ProximityController private constructor() {

    fun getProximityReceivers() {}

    /** Starts the receivers (none here) and tells [notifier] that this is done. */
    fun getProximityReceivers(notifier: EmkitReceiverNotifier) {
        getProximityReceivers()
        notifier.onSuccess()
    }

    companion object {
        private val instance = ProximityController()

        /**
         * The context is ignored; every caller gets the same instance.
         */
        @JvmStatic
        fun getInstance(context: Context?): ProximityController = instance
    }
}
