/*
 * Argument-free success and failure signals for the SDK's init settings step.
 */
package com.alnovex.initv2.holder

interface EmkitInternalSettingsNotifier {
    fun sdkInitSettingsSuccess()
    fun sdkInitSettingsFailure()
}
