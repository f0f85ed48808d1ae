/*
 * A sign-out ends in one of two callbacks: a result string, or an integer error code with a
 * message.
 */
package com.alnovex.emkitmanager.emkit.holder

/**
 * Outcome of signing out of the SDK.
 */
interface LogoutNotifier {
    fun onSuccess(result: String)
    fun onFailure(errorCode: Int, message: String)
}
