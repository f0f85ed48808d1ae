/*
 * Mutable holder the app fills before sign-in or registration; every field but type may stay null,
 * and type defaults to EMAIL.
 */
package com.alnovex.venueidentity.model

/**
 * What the app hands to registration and sign-in.
 */
class EmvUserData {
    var lastName: String? = null
    var givenName: String? = null
    var emailAddress: String? = null
    var password: String? = null
    var postalCode: String? = null
    var dob: String? = null
    var userName: String? = null
    var type: IdentityLoginType = IdentityLoginType.EMAIL
    var token: String? = null
}
