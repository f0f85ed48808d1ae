/*
 * A plain holder of the two sign-in values; both are null until set.
 */
package com.alnovex.emkitmanager.holder

/**
 * Facebook user id and access token handed to the EMKit sign-in.
 */
class EmkitFacebookObject {
    var facebookId: String? = null
    var facebookToken: String? = null
}
