/*
 * Password reset callback: success, or failure with status and message.
 */
package com.alnovex.venueidentity.holder

interface ResetPasswordNotifier {
    fun onSuccess()
    fun onFailure(status: Int, message: String?)
}
