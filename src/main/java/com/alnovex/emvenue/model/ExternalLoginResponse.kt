/*
 * Holds the external sign-in result as one flag, false unless set.
 */
package com.alnovex.emvenue.model

/**
 * EventBus event: outcome of an [ExternalLogin].
 */
class ExternalLoginResponse {
    var isSuccess: Boolean = false
}
