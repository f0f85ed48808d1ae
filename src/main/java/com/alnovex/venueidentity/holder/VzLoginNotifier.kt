/*
 * Callback contract for sign-in and registration; the profile given to onSuccess can be null, so
 * callers check it before reading its fields.
 */
package com.alnovex.venueidentity.holder

import com.alnovex.venueidentity.model.VzUserProfile

/**
 * Outcome of a sign-in or registration: the signed-in user's profile, or the HTTP status (or -1
 * when the service could not be reached) with the service's message.
 */
interface VzLoginNotifier {
    fun onSuccess(response: VzUserProfile?)
    fun onFailure(status: Int, errorMessage: String?)
}
