/*
 * A single failure callback with no success counterpart.
 */
package com.alnovex.emkitproximity.notifier

/**
 * Told when the user's places (geofences) could not be set up, e.g. without location access.
 */
interface EmkitUserPlacesNotifier {
    fun emkitUserPlacesUpdateFailure()
}
