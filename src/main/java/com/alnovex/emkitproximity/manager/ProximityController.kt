package com.alnovex.emkitproximity.manager

import android.content.Context

/**
 * Starts the beacon (proximity) receivers. The beacon service is a stand-in in this build: no
 * beacon is ever sighted, so there are no receivers to start.
 */
class ProximityController private constructor() {

    fun getProximityReceivers() {}

    companion object {
        private val instance = ProximityController()

        @JvmStatic
        fun getInstance(context: Context?): ProximityController = instance
    }
}
