/*
 * Sightings callback: string response on success, no detail on failure.
 */
package com.alnovex.initv2.holder

interface EmkitSightingsNotifier {
    fun onSuccess(response:String)
    fun onFailure()
}
