/*
 * Result of initEmKit: success, or failure with a message that may be null.
 */
package com.alnovex.initv2.core

interface EmKitInitListener {
    fun onSuccess()
    fun onFailure(errorMessage: String?)
}
