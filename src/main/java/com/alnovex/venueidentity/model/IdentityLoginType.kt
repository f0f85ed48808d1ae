/*
 * Single-value enum; EMAIL is also the default type in EmvUserData.
 */
package com.alnovex.venueidentity.model

/**
 * How a user signs in; e-mail and password is the only kind the app uses.
 */
enum class IdentityLoginType {
    EMAIL
}
