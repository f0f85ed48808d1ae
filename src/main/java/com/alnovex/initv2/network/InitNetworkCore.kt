/*
 * Wraps a Retrofit interface behind callback methods; the interface is built once per instance
 * from the client's shared Retrofit. Each method starts its call asynchronously with enqueue and
 * hands the listener straight to Retrofit. Only initEmKit builds its own body. It reads the stored
 * user id, push token, anonymous flag and device key from InitPersistence at call time, so those
 * values must be saved before it runs. The other methods send what the caller passes, or nothing.
 */
package com.alnovex.initv2.network

import com.alnovex.emkitmanager.emkit.network.EmkitApiClient
import com.alnovex.initv2.model.UserAppData
import com.alnovex.initv2.new_model.ApplicationData
import com.alnovex.initv2.new_model.EmKitInit
import com.alnovex.initv2.persistence.InitPersistence
import com.google.gson.JsonObject
import com.lanmefen.utils.network.NetworkListener
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The init, device, profile and logout calls of the EMKit service. A NetworkListener hears
 * onResponse only for a 2xx answer; any other status reaches onFailure as a retrofit
 * HttpException. Answers arrive on the main thread.
 */
class InitNetworkCore(
    private val client: EmkitApiClient,
    private val persistence: InitPersistence
) {
    /**
     * The paths in InitApi have no leading slash, so Retrofit resolves them against the base URL
     * of client.retrofit.
     */
    private val api: InitApi = client.retrofit.create(InitApi::class.java)

    /**
     * The user id is sent in the X-Emkit-User-Id header of every call; the argument is the id
     * InitManager read, kept for the same signature.
     */
    fun updateUserData(vzUserId: String?, body: RequestBody, listener: NetworkListener<UserAppData>) {
        // The caller's body is posted unchanged, and the answer is parsed into UserAppData.
        api.updateUserData(body).enqueue(listener)
    }

    fun emKitUserLogOut(vzUserId: String?, listener: NetworkListener<Any>) {
        api.logout().enqueue(listener)
    }

    /**
     * Registers this installation (or refreshes it, under the stored app user id) with the push
     * token and the anonymous flag the app handed to init, linking the signed-in account when
     * [identityGuid] is given.
     */
    fun initEmKit(identityGuid: String?, listener: NetworkListener<EmKitInit>) {
        // loadOrCreateDeviceKey stores a new key on its first call, so every later init sends the
        // same deviceKey; a null id or token is added as a JSON null.
        val body = JsonObject().apply {
            addProperty("appUserId", persistence.loadVzUserId())
            addProperty("identityGuid", identityGuid)
            addProperty("deviceToken", persistence.loadDeviceToken())
            addProperty("anonymousUser", persistence.loadAnonymousUser())
            addProperty("deviceKey", persistence.loadOrCreateDeviceKey())
            addProperty("platform", "android")
        }
        api.initEmKit(body).enqueue(listener)
    }

    fun getApplicationInfo(listener: NetworkListener<ApplicationData>) {
        api.getApplicationInfo().enqueue(listener)
    }

    fun sendDeviceInfo(body: JsonObject, listener: NetworkListener<Any>) {
        api.sendDeviceInfo(body).enqueue(listener)
    }

    private interface InitApi {
        @POST("emkit/users/me/profile")
        fun updateUserData(@Body body: RequestBody): Call<UserAppData>

        @POST("emkit/users/logout")
        fun logout(): Call<Any>

        @POST("emkit/init")
        fun initEmKit(@Body body: JsonObject): Call<EmKitInit>

        @GET("emkit/application")
        fun getApplicationInfo(): Call<ApplicationData>

        @POST("emkit/device")
        fun sendDeviceInfo(@Body body: JsonObject): Call<Any>
    }
}
