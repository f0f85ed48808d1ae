/*
 * Sign-in callback; failures carry an EmkitErrorCode, success carries nothing.
 */
package com.alnovex.initv2.holder

import com.alnovex.initv2.model.EmkitErrorCode

interface UserSignInNotifier {
    fun signInSuccess()
    fun signInFailure(emkitErrorCode: EmkitErrorCode)
}
