/*
 * Profile of the signed-in user. Every field is nullable except profileProperties, which defaults
 * to an empty list and reuses the UserProfile pairs from initv2.
 */
package com.alnovex.venueidentity.model

import com.alnovex.initv2.model.UserProfile

/**
 * The signed-in user as the identity service sends it, with the stored profile properties.
 */
class VzUserProfile {
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var postalCode: String? = null
    var uuid: String? = null
    var username: String? = null
    var profileProperties: List<UserProfile> = listOf()
}
