/*
 * Declares the identity service's sign-in, sign-up, password reset and profile operations. Apart
 * from isUserSignedIn, every operation suspends and returns a Response, so callers get either data
 * or an ErrorResponse message rather than callbacks. Only callSignUp returns profile data, and it
 * accepts a null model.
 */
package com.lanmefen.fcc.network.identity

import com.alnovex.venueidentity.model.VzUserProfile
import com.lanmefen.fcc.model.login.RegisterUserModel
import com.lanmefen.fcc.network.Response

import java.util.HashMap

interface IdentityCore {
    fun isUserSignedIn(): Boolean

    suspend fun callAutoSignIn(): Response<Boolean>

    suspend fun callFBSignIn(userId: String, accessToken: String): Response<Boolean>

    suspend fun callSignUp(registerUserModel: RegisterUserModel?): Response<VzUserProfile?>

    suspend fun callSignIn(username: String, password: String): Response<Boolean>

    suspend fun getUserData(): Response<Boolean>

    suspend fun updateUserInfo(userData: HashMap<String, String>): Response<Boolean>

    suspend fun callAnonymousUser(): Response<Boolean>

    suspend fun resetPassword(email: String): Response<Boolean>
}
