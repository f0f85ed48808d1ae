/*
 * Turns the callback-based identity SDK reached through EmkitMaster into suspend functions that
 * each resume once with a SuccessResponse or ErrorResponse. Results are also written into the
 * shared DataCache: the cached profile, its external ids, and the anonymousUser and loggedInWithFB
 * flags that record how the user is signed in. Email sign-in and auto sign-in first get a profile
 * through a private helper and cache it, then call getUserData to refresh external ids from the
 * user properties JSON. Some methods use the mEmkitMaster field, while others call
 * EmkitMaster.getInstance() with no context.
 */
package com.lanmefen.fcc.network.identity

import android.content.Context

import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.emkitmanager.holder.EmkitFacebookObject
import com.alnovex.initv2.holder.EmkitInitNotifier
import com.alnovex.initv2.holder.EmkitUpdateUserNotifier
import com.alnovex.initv2.holder.UserDetailsNotifier
import com.alnovex.venueidentity.holder.ResetPasswordNotifier
import com.alnovex.venueidentity.holder.VzLoginNotifier
import com.alnovex.venueidentity.model.EmvUserData
import com.alnovex.venueidentity.model.IdentityLoginType
import com.alnovex.venueidentity.model.VzUserProfile
import com.lanmefen.fcc.R
import com.lanmefen.fcc.model.login.RegisterUserModel
import com.lanmefen.fcc.model.user.IdentityUserObjectLocal
import com.lanmefen.fcc.model.user.ProfileHolder
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.Response
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.fcc.utils.DataCache

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.suspendCancellableCoroutine

class IdentityManager (context: Context) : IdentityCore {
    /**
     * Obtained once from the constructor's context and used by sign-up, reset, update, the
     * signed-in check and both private helpers.
     */
    private val mEmkitMaster: EmkitMaster = EmkitMaster.getInstance(context)

    /**
     * Sign-up takes two SDK calls in sequence: register, then send the same fields as a user-info
     * update. The caller is resumed only from the second call, so a registration that succeeds but
     * whose update fails still returns ErrorResponse with an empty message. A null model leaves
     * every field null.
     */
    override suspend fun callSignUp(registerUserModel: RegisterUserModel?): Response<VzUserProfile?> {

        val emvUserData = EmvUserData()
        emvUserData.lastName = registerUserModel?.lastName
        emvUserData.givenName = registerUserModel?.firstName
        emvUserData.emailAddress = registerUserModel?.emailAddress
        emvUserData.password = registerUserModel?.password
        emvUserData.postalCode = registerUserModel?.zipCode
        emvUserData.dob = registerUserModel?.birthDate

        return suspendCoroutine { continuation ->
            mEmkitMaster.registerUser(emvUserData, object : VzLoginNotifier {
                override fun onSuccess(response: VzUserProfile?) {
                    // Only a non-null profile replaces the cached one; a null response keeps
                    // whatever profile was cached before.
                    if (response != null) DataCache.profile =
                        IdentityUserObjectLocal(response)

                    // Values may be null when the model or one of its fields is null; the map is
                    // passed to the SDK as built.
                    mEmkitMaster.updateUserInfo(mapOf(
                        "firstName" to registerUserModel?.firstName,
                        "lastName" to registerUserModel?.lastName,
                        "Email" to registerUserModel?.emailAddress,
                        "postalCode" to registerUserModel?.zipCode,
                        "dob" to registerUserModel?.birthDate
                    ), object :EmkitUpdateUserNotifier{
                        override fun onUpdateUserSuccess(content: String) {
                            // The update reply is parsed as ProfileHolder only to copy its
                            // userProperties into the cached profile; if no profile is cached, the
                            // safe call skips it.
                            val profile = Gson().fromJson(content, ProfileHolder::class.java)

                            DataCache.profile?.updateExternalIds(profile.userProperties)

                            DataCache.anonymousUser = false
                            DataCache.loggedInWithFB = false
                            // The result carries the registration profile, not the parsed update
                            // reply.
                            continuation.resume(SuccessResponse(response))
                        }

                        override fun onUpdateUserError() {
                            continuation.resume(ErrorResponse(""))
                        }

                    })
                }

                override fun onFailure(status: Int, errorMessage: String?) {
                    // A null SDK message becomes an empty string, and the status code is dropped.
                    continuation.resume(ErrorResponse(errorMessage ?: ""))
                }
            })
        }
    }

    /**
     * Both callbacks resume with SuccessResponse(true), so this never reports failure. Only the
     * success path refreshes the cached profile's external ids.
     */
    override suspend fun getUserData(): Response<Boolean> {
        return suspendCoroutine { continuation ->
            EmkitMaster.getInstance().getUserInfo(object : UserDetailsNotifier {
                override fun onUserDetailsSuccess(json: String) {
                    val profile = Gson().fromJson(json, ProfileHolder::class.java)

                    DataCache.profile?.updateExternalIds(profile.userProperties)
                    continuation.resume(SuccessResponse(true))
                }

                override fun onUserDetailsFailure() {
                    continuation.resume(SuccessResponse(true))
                }
            })
        }
    }

    /**
     * A success with a profile caches it, marks the user as signed in by email, and returns
     * getUserData's result, which is always true. A success whose profile is null falls through to
     * SuccessResponse(false). An error keeps the fixed message from signIn.
     */
    override suspend fun callSignIn(username: String, password: String): Response<Boolean> {
        val response = signIn(username, password)
        when (response) {
            is SuccessResponse -> {
                response.responseData?.let {
                    DataCache.profile = IdentityUserObjectLocal(it)
                    DataCache.anonymousUser = false
                    DataCache.loggedInWithFB = false
                    return getUserData()
                }
            }
            is ErrorResponse -> return ErrorResponse(response.message)
        }
        // Reached only when signIn succeeded but returned a null profile.
        return SuccessResponse(false)
    }

    /**
     * Unlike email sign-in, this does not call getUserData afterwards, so external ids are not
     * refreshed. A null profile still reports success and keeps the previously cached profile.
     */
    override suspend fun callFBSignIn(userId: String, accessToken: String): Response<Boolean> {
        return suspendCoroutine { continuation ->
            val fbObject = EmkitFacebookObject()
            fbObject.facebookId = userId
            fbObject.facebookToken = accessToken

            EmkitMaster.getInstance().loginWithFacebook(
                fbObject,
                object : VzLoginNotifier {
                    override fun onSuccess(response: VzUserProfile?) {
                        if (response != null) DataCache.profile =
                            IdentityUserObjectLocal(response)
                        DataCache.anonymousUser = false
                        DataCache.loggedInWithFB = true
                        continuation.resume(SuccessResponse(true))

                    }

                    override fun onFailure(status: Int, errorMessage: String?) {
                        // Used when the SDK supplies no message; the status code is not passed on.
                        continuation.resume(ErrorResponse(errorMessage ?: "Failed to sign in with Facebook"))
                    }
                })
        }
    }

    override suspend fun callAnonymousUser(): Response<Boolean> {
        // The init callbacks check isActive, so a caller cancelled while init is running is not
        // resumed.
        return suspendCancellableCoroutine { continuation ->
            // A device without a push token (the token request failed) still goes on anonymously.
            FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { task ->
                val userMap = HashMap<String, Any>()
                // The token is added only when the task succeeded and produced a non-null token.
                if (task.isSuccessful) task.result?.token?.let { userMap["deviceToken"] = it }
                // Resource id of the launcher icon, passed to the SDK as an Int.
                userMap["notificationIcon"] = R.mipmap.ic_launcher
                userMap["anonymous_user"] = true
                // The flag is set before init reports back and is cleared if init fails, so only
                // later calls after a successful init take the update-only branch below.
                if (!DataCache.anonymousUser) {
                    DataCache.anonymousUser = true
                    DataCache.loggedInWithFB = false
                    // Runs only on the first anonymous call, or again after an earlier init
                    // failure cleared the flag.
                    EmkitMaster.getInstance().init(userMap, object : EmkitInitNotifier {
                        override fun sdkInitFailure() {
                            // Clearing the flag lets a later call retry init instead of taking the
                            // update-only branch.
                            DataCache.anonymousUser = false
                            if (continuation.isActive)
                                continuation.resume(
                                    ErrorResponse(
                                        "Please check internet connection and try again later"
                                    )
                                )
                        }

                        override fun sdkInitSuccess(emp2UserId: String?) {
                            if (continuation.isActive) continuation.resume(SuccessResponse(true))
                        }
                    })

                } else {
                    // When the user is already anonymous, the new token and icon values are only
                    // pushed to the SDK, with no second init.
                    EmkitMaster.getInstance().updateInitValues(userMap)
                    continuation.resume(SuccessResponse(true))
                }
            }
        }
    }

    /**
     * The SDK's error text is dropped, so failures always carry an empty message. A success, even
     * with a null profile, continues to getUserData and therefore returns SuccessResponse(true).
     */
    override suspend fun callAutoSignIn(): Response<Boolean> {
        return when (val response = autoSignIn()) {
            is SuccessResponse -> getUserData()
            is ErrorResponse -> ErrorResponse("")
        }
    }

    override suspend fun resetPassword(email: String): Response<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            mEmkitMaster.resetPassword(email, object : ResetPasswordNotifier {
                override fun onSuccess() {
                    // Both callbacks check isActive, so a cancelled caller is never resumed. A
                    // null failure message becomes an empty string.
                    if (continuation.isActive) {
                        continuation.resume(SuccessResponse(true))
                    }
                }

                override fun onFailure(status: Int, message: String?) {
                    if (continuation.isActive) {
                        continuation.resume(ErrorResponse(message ?: ""))
                    }
                }

            })
        }
    }

    /**
     * On success, the reply's userProperties update the cached profile's external ids. An error
     * yields an empty message. A cancelled caller is not resumed.
     */
    override suspend fun updateUserInfo(userData: HashMap<String, String>): Response<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            mEmkitMaster.updateUserInfo(userData, object : EmkitUpdateUserNotifier {
                override fun onUpdateUserSuccess(content: String) {
                    if (continuation.isActive) {
                        val profile = Gson().fromJson(content, ProfileHolder::class.java)

                        DataCache.profile?.updateExternalIds(profile.userProperties)
                        continuation.resume(SuccessResponse(true))
                    }
                }

                override fun onUpdateUserError() {
                    if (continuation.isActive) {
                        continuation.resume(ErrorResponse(""))

                    }
                }

            })
        }
    }

    override fun isUserSignedIn(): Boolean {
        // Reads the SDK's own signed-in state, not the DataCache flags set elsewhere in this
        // class.
        return mEmkitMaster.isUserSignedIn
    }

    private suspend fun signIn(
        username: String,
        password: String
    ): Response<VzUserProfile?> {
        // The username is sent as both the user name and the email address, with EMAIL login type
        // and no token.
        return suspendCoroutine { continuation ->
            mEmkitMaster.loginUser(EmvUserData().apply {
                this.userName = username
                this.emailAddress = username
                this.password = password
                this.type = IdentityLoginType.EMAIL
                this.token = null
            }, object : VzLoginNotifier {
                override fun onSuccess(response: VzUserProfile?) {
                    // Resuming a continuation a second time throws IllegalStateException. The
                    // empty catch discards it, so a repeated success callback has no effect.
                    try {
                        continuation.resume(SuccessResponse(response))
                    } catch (e: Exception) {
                    }
                }

                override fun onFailure(status: Int, errorMessage: String?) {
                    // Every failure, whatever its status, maps to the same fixed message.
                    continuation.resume(
                        ErrorResponse(
                            "User Name and/or Password Not Recognized."
                        )
                    )
                }
            })
        }
    }

    private suspend fun autoSignIn(): Response<VzUserProfile?> {
        return suspendCoroutine { continuation ->
            mEmkitMaster.autoSignIn(object : VzLoginNotifier {
                override fun onSuccess(profile: VzUserProfile?) {
                    // Marks the SDK session as non-anonymous before caching the profile.
                    // DataCache.anonymousUser and loggedInWithFB are not changed here.
                    val map = HashMap<String, Any>()
                    map["notificationIcon"] = R.mipmap.ic_launcher
                    map["anonymous_user"] = false
                    mEmkitMaster.updateInitValues(map)

                    if (profile != null) DataCache.profile =
                        IdentityUserObjectLocal(profile)
                    // The profile may be null here; callAutoSignIn treats that as success.
                    continuation.resume(SuccessResponse(profile))
                }

                override fun onFailure(status: Int, errorMessage: String?) {
                    // The SDK message is replaced with an empty string.
                    continuation.resume(ErrorResponse(""))
                }
            })
        }
    }
}
