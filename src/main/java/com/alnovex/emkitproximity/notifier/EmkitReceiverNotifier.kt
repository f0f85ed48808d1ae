/*
 * Two no-argument callbacks; ProximityController calls onSuccess right after its start step.
 */
package com.alnovex.emkitproximity.notifier

/**
 * Told when the proximity (beacon) receivers have been started, or could not be.
 */
interface EmkitReceiverNotifier {
    fun onSuccess()
    fun onError()
}
