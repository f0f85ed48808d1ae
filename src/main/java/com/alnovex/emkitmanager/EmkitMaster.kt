/*
 * One process-wide instance from getInstance holds a persistence store, an HTTP client with the
 * EmkitApi built on it, and an InitManager built over that same client and persistence. The shared
 * state is the stored session token and profile: startSession writes them, clearSession deletes
 * them, and checkUnauthorized deletes them on a 401. refreshInit reads the profile's uuid to link
 * this installation's registration to the account. Each request is enqueued and answers through
 * its notifier. getInstance(context) must run before getInstance() or emkitInitMaster.
 */
package com.alnovex.emkitmanager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alnovex.emkitmanager.emkit.fragment.EmkitWebFragment
import com.alnovex.emkitmanager.emkit.holder.EmkitSearchNotifier
import com.alnovex.emkitmanager.emkit.holder.LogoutNotifier
import com.alnovex.emkitmanager.emkit.network.DeepLinkResponse
import com.alnovex.emkitmanager.emkit.network.EmkitApi
import com.alnovex.emkitmanager.emkit.network.EmkitApiClient
import com.alnovex.emkitmanager.emkit.network.NotificationCategoriesResponse
import com.alnovex.emkitmanager.emkit.network.SessionResponse
import com.alnovex.emkitmanager.holder.EmkitFacebookObject
import com.alnovex.emkitmanager.holder.SearchResults
import com.alnovex.emkitmanager.utils.EmkitEventBusManager
import com.alnovex.emkitproximity.EmkitGeoFenceMonitorService
import com.alnovex.emkitproximity.EmkitGeoMaster
import com.alnovex.emkitproximity.notifier.EmkitUserPlacesNotifier
import com.alnovex.emvenue.holder.MenuListNotifier
import com.alnovex.emvenue.model.EmVenueMenuResponse
import com.alnovex.emvenue.model.UpdateTicketMasterEmkit
import com.alnovex.initv2.core.ApplicationDataListener
import com.alnovex.initv2.core.DeviceCore
import com.alnovex.initv2.core.EmKitInitListener
import com.alnovex.initv2.core.InitManager
import com.alnovex.initv2.core.SignOutListener
import com.alnovex.initv2.holder.EmkitDeeplinkNotifier
import com.alnovex.initv2.holder.EmkitHandleActionNotifier
import com.alnovex.initv2.holder.EmkitInboxNotifier
import com.alnovex.initv2.holder.EmkitInitNotifier
import com.alnovex.initv2.holder.EmkitUpdateUserNotifier
import com.alnovex.initv2.holder.NotificationCatNotifier
import com.alnovex.initv2.holder.NotificationCategoriesNotifier
import com.alnovex.initv2.holder.UserDetailsNotifier
import com.alnovex.initv2.model.EmkitErrorCode
import com.alnovex.initv2.model.EmkitMessageObject
import com.alnovex.initv2.model.EmkitMessageObjectData
import com.alnovex.initv2.model.NotificationCategory
import com.alnovex.initv2.model.UnAuthorizedError
import com.alnovex.initv2.network.InitNetworkCore
import com.alnovex.initv2.new_model.ApplicationData
import com.alnovex.initv2.persistence.InitPersistence
import com.alnovex.venueidentity.holder.ResetPasswordNotifier
import com.alnovex.venueidentity.holder.VzLoginNotifier
import com.alnovex.venueidentity.model.EmvUserData
import com.alnovex.venueidentity.model.VzUserProfile
import com.google.gson.Gson
import com.lanmefen.utils.android.AndroidPermissions
import com.lanmefen.utils.logs.Logger
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The EMKit SDK's front: sign-in and the user's session, init of this installation, the user's
 * profile, menus, search, the inbox, notification categories and deep links, all answered by the
 * EMKit service over HTTP (see [EmkitApi]). Requests run off the main thread; every notifier is
 * called on the main thread. The session token of the signed-in user is kept in the "emkit_info"
 * preferences, so a later start of the app can sign in again with [autoSignIn].
 */
class EmkitMaster private constructor(context: Context) {

    /**
     * getInstance passes the application context when one exists, so the singleton holds no
     * activity.
     */
    private val appContext = context
    /**
     * The client and the init manager get this same persistence instance.
     */
    private val persistence = InitPersistence(context)
    private val client = EmkitApiClient(persistence)
    private val api: EmkitApi = client.retrofit.create(EmkitApi::class.java)
    /**
     * Built over the same client and persistence, so its requests go through the same HTTP setup.
     */
    private val initManager = InitManager(
        InitNetworkCore(client, persistence), persistence, DeviceCore(context, persistence)
    )
    internal val initMaster = EmkitInitMaster(initManager)
    private val gson = Gson()

    /**
     * Runs once per process, because the constructor only runs once inside getInstance.
     */
    init {
        // The SDK's EventBus handlers (sign-in, deep links, cards, ticketing) run from its start.
        EmkitEventBusManager.getInstance(context).registerEventBus()
    }

    /** Set once the user has signed in to the Paciolan ticketing (by the EventBus flow). */
    @JvmField
    var isPaciolanSignin: Boolean = false

    /** True while a session token from a sign-in is stored. */
    val isUserSignedIn: Boolean
        get() = persistence.loadSessionToken() != null

    /** The app user id the init service assigned to this installation. */
    val sdkUserId: String?
        get() = initManager.getVzUserId()

    /**
     * Always SDK_VERSION, although the type is nullable.
     */
    val sdkVersion: String?
        get() = SDK_VERSION

    // region init

    /**
     * Refreshes this installation's registration at app start when it has one, so the service
     * holds the current push token and account link.
     */
    fun startSchedulingJobs() {
        // A null or empty id means init never succeeded; nothing is sent then, and init() does the
        // first registration.
        if (!initManager.getVzUserId().isNullOrEmpty()) {
            refreshInit(null)
        }
    }

    /**
     * Stores the values the app hands over: "deviceToken" (push token), "notificationIcon"
     * (drawable id of the notification small icon) and "anonymous_user". When this installation
     * is already registered, the new values are sent to the service.
     */
    fun updateInitValues(values: HashMap<String, Any>) {
        // Only a changed device token or anonymous flag counts. A new notification icon alone is
        // stored but sends nothing, and passing the same token again sends nothing either.
        var changed = false
        (values[KEY_DEVICE_TOKEN] as? String)?.let {
            // Compared against the stored value before it is overwritten.
            if (it != persistence.loadDeviceToken()) changed = true
            persistence.saveDeviceToken(it)
        }
        (values[KEY_NOTIFICATION_ICON] as? Int)?.let { persistence.saveNotificationResource(it) }
        (values[KEY_ANONYMOUS_USER] as? Boolean)?.let {
            // An absent or non-Boolean value leaves the stored flag as it was.
            if (it != persistence.loadAnonymousUser()) changed = true
            persistence.saveAnonymousUser(it)
        }
        // Before the first registration the values just wait in persistence.
        if (changed && !initManager.getVzUserId().isNullOrEmpty()) {
            refreshInit(null)
        }
    }

    /**
     * Stores the values as [updateInitValues] does and registers this installation with the
     * service; the notifier gets the app user id it assigned.
     */
    fun init(values: HashMap<String, Any>, notifier: EmkitInitNotifier) {
        // The values are stored before the registration request starts.
        updateInitValues(values)
        refreshInit(object : EmKitInitListener {
            override fun onSuccess() {
                // Read after refreshInit has copied the service's id, so the notifier gets the new
                // one.
                notifier.sdkInitSuccess(initManager.getVzUserId())
            }

            override fun onFailure(errorMessage: String?) {
                // The error text is dropped; the notifier only learns that it failed.
                notifier.sdkInitFailure()
            }
        })
    }

    /** Loads the application's settings from the service (cached after the first time). */
    fun initEmvenue() {
        // Both outcomes are ignored, so a failed load is silent.
        initManager.getApplicationInfo(object : ApplicationDataListener {
            override fun onSuccess(applicationData: ApplicationData?) {}
            override fun onFailure(errorMessage: String?) {}
        })
    }

    /** After a third-party sign-in, refreshes the registration of this installation. */
    fun postInitFlow() {
        refreshInit(null)
    }

    /**
     * Registers (or re-registers) this installation, linked to the signed-in account if any, and
     * keeps the app user id the service answers with.
     */
    private fun refreshInit(listener: EmKitInitListener?) {
        // The stored profile's uuid links the registration to the account. With no profile, or one
        // that cannot be parsed, it is null and the installation registers unlinked.
        initManager.initEmKit(storedProfile()?.uuid, object : EmKitInitListener {
            override fun onSuccess() {
                // The id is only rewritten when it differs; a missing emp2UserId keeps the old id.
                persistence.loadEmKitInitInfo()?.emp2UserId?.let {
                    if (it != initManager.getVzUserId()) initManager.setVzUserId(it)
                }
                // Called after the id is updated, so listeners see the current id.
                listener?.onSuccess()
            }

            override fun onFailure(errorMessage: String?) {
                listener?.onFailure(errorMessage)
            }
        })
    }

    // endregion

    // region identity

    /** Creates an account from e-mail and password and signs it in. */
    fun registerUser(userData: EmvUserData, notifier: VzLoginNotifier) {
        // The username falls back to the e-mail address when none is given.
        val body = JsonObject().apply {
            addProperty("email", userData.emailAddress)
            addProperty("password", userData.password)
            addProperty("firstName", userData.givenName)
            addProperty("lastName", userData.lastName)
            addProperty("postalCode", userData.postalCode)
            addProperty("dob", userData.dob)
            addProperty("username", userData.userName ?: userData.emailAddress)
        }
        startSession(api.register(body), notifier)
    }

    /** Signs in with user name (or e-mail) and password. */
    fun loginUser(userData: EmvUserData, notifier: VzLoginNotifier) {
        val body = JsonObject().apply {
            addProperty("username", userData.userName)
            addProperty("email", userData.emailAddress)
            addProperty("password", userData.password)
            // The enum constant's name is sent as the login type.
            addProperty("type", userData.type.name)
        }
        startSession(api.login(body), notifier)
    }

    fun loginWithFacebook(facebook: EmkitFacebookObject, notifier: VzLoginNotifier) {
        val body = JsonObject().apply {
            addProperty("id", facebook.facebookId)
            addProperty("token", facebook.facebookToken)
        }
        // The provider name picks the service's sign-in path; the rest follows the same
        // startSession flow.
        startSession(api.loginWithProvider(PROVIDER_FACEBOOK, body), notifier)
    }

    fun loginWithGalroTro(clientId: String, token: String, notifier: VzLoginNotifier) {
        val body = JsonObject().apply {
            addProperty("id", clientId)
            addProperty("token", token)
        }
        startSession(api.loginWithProvider(PROVIDER_GALROTRO, body), notifier)
    }

    fun loginWithTicketmaster(accessToken: String?, notifier: VzLoginNotifier) {
        val body = JsonObject().apply { addProperty("token", accessToken) }
        // Sends only the token; processWalletFromTmWeb uses the same provider with a redirect URI
        // added.
        startSession(api.loginWithProvider(PROVIDER_TICKETMASTER, body), notifier)
    }

    /**
     * Signs in again with the stored session token: the service answers with the user's profile
     * while it still accepts the token. A rejected token is dropped.
     */
    fun autoSignIn(notifier: VzLoginNotifier) {
        // With no token there is no request: the 401 failure is posted to the main thread, as
        // every notifier call is.
        if (persistence.loadSessionToken() == null) {
            client.mainThread.execute { notifier.onFailure(401, "No stored session") }
            return
        }
        api.me().enqueue(object : Callback<VzUserProfile> {
            override fun onResponse(call: Call<VzUserProfile>, response: Response<VzUserProfile>) {
                val profile = response.body()
                if (response.isSuccessful && profile != null) {
                    // Saved again so storedProfile and the next refreshInit use the current
                    // profile.
                    persistence.saveProfile(gson.toJson(profile))
                    notifier.onSuccess(profile)
                } else {
                    // Only a 401 drops the token. Other errors, such as a 500, keep it so a later
                    // start can try again.
                    if (response.code() == 401) clearSession()
                    notifier.onFailure(response.code(), errorMessage(response))
                }
            }

            override fun onFailure(call: Call<VzUserProfile>, t: Throwable) {
                // -1 stands for "no HTTP status", because the request never got an answer.
                notifier.onFailure(-1, t.message)
            }
        })
    }

    /** The signed-in user's data as JSON: {externalUserIds:{..}, userProfile:[{propertyName, propertyValue}]}. */
    fun getUserInfo(notifier: UserDetailsNotifier) {
        api.profile().enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads and consumes the body, so it is read once and kept.
                val json = response.body()?.string()
                if (response.isSuccessful && json != null) {
                    notifier.onUserDetailsSuccess(json)
                } else {
                    // A 401 here signs the user out locally before the notifier is told.
                    checkUnauthorized(response)
                    notifier.onUserDetailsFailure()
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                notifier.onUserDetailsFailure()
            }
        })
    }

    /** Stores profile properties of the signed-in user; null values are left out. */
    fun updateUserInfo(properties: Map<String, String?>, notifier: EmkitUpdateUserNotifier) {
        initMaster.updateUserInfo(properties, notifier)
    }

    /** Asks the service to send a password-reset mail; it refuses an unknown e-mail. */
    fun resetPassword(email: String, notifier: ResetPasswordNotifier) {
        val body = JsonObject().apply { addProperty("email", email) }
        api.resetPassword(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // Any 2xx counts as sent; the body is not read.
                if (response.isSuccessful) notifier.onSuccess()
                else notifier.onFailure(response.code(), errorMessage(response))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                notifier.onFailure(-1, t.message)
            }
        })
    }

    /**
     * Ends the session at the service and, once it has ended, forgets the stored token and
     * profile. Without a session there is nothing to end and it succeeds at once.
     */
    fun signOut(listener: SignOutListener) {
        // Clearing anyway drops a leftover profile. The listener is posted so it is still called
        // on the main thread.
        if (persistence.loadSessionToken() == null) {
            clearSession()
            client.mainThread.execute { listener.onSuccess() }
            return
        }
        // The token is kept until the service confirms. On failure the user stays signed in
        // locally.
        initManager.emKitUserLogOut(object : SignOutListener {
            override fun onSuccess() {
                clearSession()
                listener.onSuccess()
            }

            override fun onFailure(errorMessage: String?) {
                listener.onFailure(errorMessage)
            }
        })
    }

    fun logoutFromSDK(notifier: LogoutNotifier) {
        signOut(object : SignOutListener {
            override fun onSuccess() {
                notifier.onSuccess("signed out")
            }

            override fun onFailure(errorMessage: String?) {
                // A missing message becomes an empty string, with -1 as the status.
                notifier.onFailure(-1, errorMessage ?: "")
            }
        })
    }

    // endregion

    // region content

    fun getMenuListById(menuId: String, notifier: MenuListNotifier) {
        api.menu(menuId).enqueue(object : Callback<EmVenueMenuResponse> {
            override fun onResponse(call: Call<EmVenueMenuResponse>, response: Response<EmVenueMenuResponse>) {
                // On success the body can still be null and is passed on as it is.
                if (response.isSuccessful) notifier.onMenuListSuccess(response.body())
                else notifier.onMenuListFailure()
            }

            override fun onFailure(call: Call<EmVenueMenuResponse>, t: Throwable) {
                notifier.onMenuListFailure()
            }
        })
    }

    fun getSearchResults(query: String, page: Int, size: Int, notifier: EmkitSearchNotifier) {
        api.search(query, page, size).enqueue(object : Callback<SearchResults> {
            override fun onResponse(call: Call<SearchResults>, response: Response<SearchResults>) {
                // As with menus, a null body on success is handed on unchanged.
                if (response.isSuccessful) notifier.onSearchResultSuccess(response.body())
                else notifier.onSearchResultError()
            }

            override fun onFailure(call: Call<SearchResults>, t: Throwable) {
                notifier.onSearchResultError()
            }
        })
    }

    fun getNotificationCategories(notifier: NotificationCategoriesNotifier) {
        api.notificationCategories().enqueue(object : Callback<NotificationCategoriesResponse> {
            override fun onResponse(
                call: Call<NotificationCategoriesResponse>,
                response: Response<NotificationCategoriesResponse>
            ) {
                if (response.isSuccessful) {
                    // A success without a body gives an empty list, not a failure.
                    notifier.onSuccess(response.body()?.categories ?: mutableListOf())
                } else {
                    notifier.onFailure(errorMessage(response))
                }
            }

            override fun onFailure(call: Call<NotificationCategoriesResponse>, t: Throwable) {
                notifier.onFailure(t.message ?: "")
            }
        })
    }

    /** Saves the user's category choices; the notifier gets the service's answer as JSON. */
    fun setNotificationCategories(categories: MutableList<NotificationCategory>, notifier: NotificationCatNotifier) {
        // Two categories become
        // {"categories":[{"key":"a","enabled":true},{"key":"b","enabled":false}]}.
        val list = JsonArray()
        for (category in categories) {
            list.add(JsonObject().apply {
                addProperty("key", category.key)
                addProperty("enabled", category.enabled)
            })
        }
        val body = JsonObject().apply { add("categories", list) }
        api.saveNotificationCategories(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val json = response.body()?.string()
                if (response.isSuccessful && json != null) {
                    try {
                        // The JSONObject constructor throws when the answer is not a JSON object,
                        // such as an array; that becomes onFailure.
                        notifier.onSuccess(JSONObject(json))
                    } catch (e: Exception) {
                        notifier.onFailure(e.message ?: "")
                    }
                } else {
                    notifier.onFailure(errorMessage(response))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                notifier.onFailure(t.message ?: "")
            }
        })
    }

    // endregion

    // region inbox

    fun unreadMessagesCount(notifier: EmkitInboxNotifier) {
        api.unreadCount().enqueue(object : Callback<JsonObject> {
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                val count = response.body()?.get("count")
                // A 200 without a usable "count" goes to errorCode, which maps it to PARSE_ERROR
                // because the response was successful.
                if (response.isSuccessful && count != null && !count.isJsonNull) notifier.success(count.asInt)
                else notifier.failure(errorCode(response))
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // Every transport failure is reported as No_Network, whatever its cause.
                notifier.failure(EmkitErrorCode.No_Network)
            }
        })
    }

    /**
     * The inbox messages published from [startTime] ("MM/dd/yyyy HH:mm:ss") on. An empty inbox
     * is the failure [EmkitErrorCode.No_Content].
     */
    fun getMessageDetails(startTime: String, notifier: EmkitInboxNotifier) {
        api.inbox(startTime).enqueue(object : Callback<EmkitMessageObjectData> {
            override fun onResponse(call: Call<EmkitMessageObjectData>, response: Response<EmkitMessageObjectData>) {
                val data = response.body()
                // Retrofit treats 204 as successful but gives no body. It is excluded here so
                // errorCode maps it to No_Content.
                if (response.isSuccessful && response.code() != 204 && data != null) notifier.success(data)
                else notifier.failure(errorCode(response))
            }

            override fun onFailure(call: Call<EmkitMessageObjectData>, t: Throwable) {
                notifier.failure(EmkitErrorCode.No_Network)
            }
        })
    }

    fun deleteMessage(messageId: String, notifier: EmkitInboxNotifier) {
        // Any 2xx counts as deleted, and success is called without data.
        api.deleteMessage(messageId).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) notifier.success()
                else notifier.failure(errorCode(response))
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                notifier.failure(EmkitErrorCode.No_Network)
            }
        })
    }

    /**
     * Marks the message read and, when it carries a deep link, hands back the screen the link
     * leads to (no screen for a message without a link).
     */
    fun handleMessageAction(message: EmkitMessageObject, notifier: EmkitHandleActionNotifier) {
        val id = message.id
        // Without an id no request can be built. The failure is posted so it still arrives on the
        // main thread.
        if (id == null) {
            client.mainThread.execute { notifier.failure(EmkitErrorCode.DATA_NOT_AVAILABLE) }
            return
        }
        // The id is sent as text in the request.
        api.markRead(id.toString()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (!response.isSuccessful) {
                    notifier.failure(errorCode(response))
                    return
                }
                // Set only after the service accepted it; the caller's own message object is
                // changed.
                message.readStatus = true
                val link = message.deeplinkUrl
                // A message without a link ends here as success with no screen.
                if (link.isNullOrEmpty()) {
                    notifier.success(null)
                    return
                }
                // Deep-link failures pass through with their own error code.
                handleDeepLink(link, object : EmkitDeeplinkNotifier {
                    override fun onSuccess(deepLink: String, fragment: androidx.fragment.app.Fragment?) {
                        notifier.success(fragment)
                    }

                    override fun onFailure(errorCode: EmkitErrorCode) {
                        notifier.failure(errorCode)
                    }
                })
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                notifier.failure(EmkitErrorCode.No_Network)
            }
        })
    }

    // endregion

    // region deep links

    /**
     * Resolves an EMKit deep link to the screen that shows it: a web address is shown as it is;
     * any other link is looked up at the service, which names the page it leads to. The fragment
     * handed back is recreated by the app from its class and arguments.
     */
    fun handleDeepLink(deepLink: String, notifier: EmkitDeeplinkNotifier) {
        if (deepLink.startsWith("http://") || deepLink.startsWith("https://")) {
            // Resolved at once but still posted, keeping the notifier on the main thread.
            client.mainThread.execute { notifier.onSuccess(deepLink, webFragment(deepLink)) }
            return
        }
        api.deepLink(deepLink).enqueue(object : Callback<DeepLinkResponse> {
            override fun onResponse(call: Call<DeepLinkResponse>, response: Response<DeepLinkResponse>) {
                val url = response.body()?.url
                // Success needs a non-empty url. A 200 with an empty url goes to errorCode and
                // becomes PARSE_ERROR.
                if (response.isSuccessful && !url.isNullOrEmpty()) notifier.onSuccess(deepLink, webFragment(url))
                else notifier.onFailure(errorCode(response))
            }

            override fun onFailure(call: Call<DeepLinkResponse>, t: Throwable) {
                notifier.onFailure(EmkitErrorCode.No_Network)
            }
        })
    }

    /**
     * The URL goes into the arguments Bundle, which Android keeps when it recreates a fragment; a
     * field would be lost.
     */
    private fun webFragment(url: String) = EmkitWebFragment().apply {
        arguments = Bundle().apply { putString(EmkitWebFragment.ARG_URL, url) }
    }

    // endregion

    // region ticketing and location

    /**
     * The Ticketmaster account of the user changed: this installation is registered again, so the
     * service links it to the account as it is now.
     */
    fun updateTicketAccount(event: UpdateTicketMasterEmkit) {
        // No listener is passed, so a failed registration goes unreported.
        refreshInit(null)
    }

    /**
     * Starts the user's places: with full location access the geofences are loaded and
     * registered ([EmkitGeoMaster]) and the service that keeps them connected is started.
     */
    fun checkAndProcessLocationData() {
        // Without full location access nothing starts, neither the geofences nor the service.
        if (!AndroidPermissions.hasFullAccessToLocations()) return
        // Only a failure is reported back, and it is just logged.
        EmkitGeoMaster.getInstance(appContext).init(object : EmkitUserPlacesNotifier {
            override fun emkitUserPlacesUpdateFailure() {
                Logger.e(TAG, "user places could not be set up")
            }
        })
        // Started right after init is requested, without waiting for the geofence setup to finish.
        appContext.startService(Intent(appContext, EmkitGeoFenceMonitorService::class.java))
    }

    /**
     * The Ticketmaster web sign-in handed back its token: the user is signed in with that
     * Ticketmaster account, whose tickets the wallet then holds.
     */
    fun processWalletFromTmWeb(tmAccessToken: String?, tmRedirectURI: String?) {
        // A null or empty token does nothing and makes no request.
        if (tmAccessToken.isNullOrEmpty()) return
        val body = JsonObject().apply {
            addProperty("token", tmAccessToken)
            addProperty("redirectUri", tmRedirectURI)
        }
        // Runs the normal startSession flow, so the token and profile are stored and the
        // registration refreshed; the outcome is only logged.
        startSession(api.loginWithProvider(PROVIDER_TICKETMASTER, body), object : VzLoginNotifier {
            override fun onSuccess(user: VzUserProfile?) {
                Logger.i(TAG, "Ticketmaster wallet account signed in")
            }

            override fun onFailure(status: Int, errorMessage: String?) {
                Logger.e(TAG, "Ticketmaster wallet sign-in failed: $errorMessage")
            }
        })
    }

    // endregion

    // region helpers

    /** Keeps the token and profile of a successful sign-in and links this installation to it. */
    private fun startSession(call: Call<SessionResponse>, notifier: VzLoginNotifier) {
        call.enqueue(object : Callback<SessionResponse> {
            override fun onResponse(call: Call<SessionResponse>, response: Response<SessionResponse>) {
                val session = response.body()
                val token = session?.token
                // A 2xx answer without a token counts as a failure with its status code.
                if (response.isSuccessful && !token.isNullOrEmpty()) {
                    // Saved before refreshInit, which reads the stored profile's uuid to link the
                    // registration.
                    persistence.saveSessionToken(token)
                    // A session without a profile leaves the stored profile as it was.
                    session.profile?.let { persistence.saveProfile(gson.toJson(it)) }
                    refreshInit(null)
                    // Called at once; it does not wait for the registration refresh.
                    notifier.onSuccess(session.profile)
                } else {
                    notifier.onFailure(response.code(), errorMessage(response))
                }
            }

            override fun onFailure(call: Call<SessionResponse>, t: Throwable) {
                notifier.onFailure(-1, t.message)
            }
        })
    }

    /**
     * Unparseable stored JSON gives null, treated the same as no profile.
     */
    private fun storedProfile(): VzUserProfile? = persistence.loadProfile()?.let {
        try {
            gson.fromJson(it, VzUserProfile::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The token and profile are always removed together, so isUserSignedIn and storedProfile
     * agree.
     */
    private fun clearSession() {
        persistence.deleteSessionToken()
        persistence.deleteProfile()
    }

    /**
     * A rejected session token means the user was signed out at the service: the token is
     * dropped and the app is told through [UnAuthorizedError].
     */
    private fun checkUnauthorized(response: Response<*>) {
        // Only while a token is stored, so the event is posted once per rejected token. Later 401s
        // find no token and post nothing.
        if (response.code() == 401 && persistence.loadSessionToken() != null) {
            clearSession()
            EventBus.getDefault().post(UnAuthorizedError())
        }
    }

    private fun errorCode(response: Response<*>): EmkitErrorCode {
        // Every error mapping can sign the user out as a side effect.
        checkUnauthorized(response)
        // A 500 falls to SERVER_ERROR. A 2xx that still ended here, such as a body that could not
        // be used, becomes PARSE_ERROR. A 503 is reported as No_Network.
        return when (response.code()) {
            204 -> EmkitErrorCode.No_Content
            401 -> EmkitErrorCode.Unauthorized
            403 -> EmkitErrorCode.Forbidden
            404 -> EmkitErrorCode.DATA_NOT_AVAILABLE
            502 -> EmkitErrorCode.Bad_Gateway
            503 -> EmkitErrorCode.No_Network
            else -> if (response.isSuccessful) EmkitErrorCode.PARSE_ERROR else EmkitErrorCode.SERVER_ERROR
        }
    }

    /** The "error" text of an error answer, or the HTTP status text. */
    private fun errorMessage(response: Response<*>): String {
        // A missing body or a failed read both give null, and the status text is used instead.
        val text = try {
            response.errorBody()?.string()
        } catch (e: Exception) {
            null
        }
        if (!text.isNullOrEmpty()) {
            try {
                // {"error":"Bad password"} gives "Bad password"; {"message":"x"} or plain text
                // gives the status text.
                val json = JsonParser.parseString(text)
                if (json.isJsonObject && json.asJsonObject.has("error")) {
                    // A non-text "error" value makes asString throw, which falls back to the
                    // status text.
                    return json.asJsonObject.get("error").asString
                }
            } catch (e: Exception) {
                // not JSON: fall back to the status text
            }
        }
        // The HTTP reason phrase, which can be empty.
        return response.message()
    }

    // endregion

    companion object {
        const val SDK_VERSION = "2.0.0"
        private const val TAG = "EmkitMaster"
        private const val KEY_DEVICE_TOKEN = "deviceToken"
        private const val KEY_NOTIFICATION_ICON = "notificationIcon"
        private const val KEY_ANONYMOUS_USER = "anonymous_user"
        private const val PROVIDER_FACEBOOK = "facebook"
        private const val PROVIDER_GALROTRO = "galrotro"
        private const val PROVIDER_TICKETMASTER = "ticketmaster"

        /**
         * Volatile, so the lock-free first check sees a fully built instance.
         */
        @Volatile
        private var instance: EmkitMaster? = null

        /** The SDK, made on the first call with a context. */
        @JvmStatic
        fun getInstance(context: Context?): EmkitMaster {
            // Later calls return the existing instance and ignore the context they were given.
            instance?.let { return it }
            synchronized(this) {
                instance?.let { return it }
                // The first call with a null context throws, so getInstance() must never come
                // first.
                val appContext = context?.applicationContext ?: context
                    ?: throw IllegalStateException("EmkitMaster needs a context on its first use")
                return EmkitMaster(appContext).also { instance = it }
            }
        }

        /** The SDK made earlier by [getInstance] with a context. */
        @JvmStatic
        fun getInstance(): EmkitMaster = getInstance(null)

        /**
         * Throws like getInstance() if the SDK was never created with a context.
         */
        @JvmStatic
        val emkitInitMaster: EmkitInitMaster
            get() = getInstance().initMaster
    }
}
