/*
 * Handles each incoming intent on the IntentService worker thread, one at a time. It decodes the
 * intent with GeofencingEvent and turns the transition code into a word for a single info log
 * line; an event error gets an error log instead.
 */
package com.alnovex.emkitproximity

import android.app.IntentService
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import com.lanmefen.utils.logs.Logger

/**
 * Receives the geofence transitions that [EmkitGeoMaster] registered (its PendingIntent) and logs
 * which of the user's places were entered or left.
 */
@Suppress("DEPRECATION")
class GeofenceTransitionsIntentService : IntentService(TAG) {

    override fun onHandleIntent(intent: Intent?) {
        // A null intent, or a null event, ends the work silently.
        val event = intent?.let { GeofencingEvent.fromIntent(it) } ?: return
        if (event.hasError()) {
            Logger.e(TAG, "geofence error ${event.errorCode}")
            return
        }
        // Any other transition code returns without logging.
        val transition = when (event.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> "enter"
            Geofence.GEOFENCE_TRANSITION_EXIT -> "exit"
            Geofence.GEOFENCE_TRANSITION_DWELL -> "dwell"
            else -> return
        }
        // Request ids are joined with ", ", as in "enter: home, work". A missing list logs an
        // empty id part.
        val ids = event.triggeringGeofences?.joinToString { it.requestId } ?: ""
        Logger.i(TAG, "$transition: $ids")
    }

    companion object {
        private const val TAG = "GeofenceTransitions"
    }
}
