/*
 * Logout outcome; EmKitUserLogOutListener also reports an HTTP 401 as onSuccess.
 */
package com.alnovex.initv2.core

interface SignOutListener {
    fun onSuccess()
    fun onFailure(errorMessage: String?)
}
