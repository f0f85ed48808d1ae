/*
 * Argument-free success and failure signals for an internal init step.
 */
package com.alnovex.initv2.holder

interface EmkitInternalInitNotifier {
    fun emkitInitSuccess()
    fun emkitInitFailure()
}
