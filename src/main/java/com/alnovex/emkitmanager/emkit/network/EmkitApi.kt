/*
 * Declares the EMKit REST endpoints as Retrofit calls. The paths have no leading slash, so they
 * resolve under the base URL, which EmkitApiClient always ends with a slash. Sign-in calls answer
 * with a SessionResponse. Calls whose answer is not parsed return a raw ResponseBody. Gson fills
 * the small response classes declared below the interface.
 */
package com.alnovex.emkitmanager.emkit.network

import com.alnovex.emkitmanager.holder.SearchResults
import com.alnovex.emvenue.model.EmVenueMenuResponse
import com.alnovex.initv2.model.EmkitMessageObjectData
import com.alnovex.venueidentity.model.VzUserProfile
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The EMKit service calls that EmkitMaster makes itself (InitNetworkCore makes the init, device,
 * profile and logout calls). The protocol is written down in stubs/server/EmkitStandInServer.java.
 */
interface EmkitApi {
    @POST("emkit/users/register")
    fun register(@Body body: JsonObject): Call<SessionResponse>

    @POST("emkit/users/login")
    fun login(@Body body: JsonObject): Call<SessionResponse>

    /**
     * Retrofit URL-encodes the provider string into the path, so one declaration covers any
     * provider name.
     */
    @POST("emkit/users/login/{provider}")
    fun loginWithProvider(@Path("provider") provider: String, @Body body: JsonObject): Call<SessionResponse>

    @GET("emkit/users/me")
    fun me(): Call<VzUserProfile>

    @GET("emkit/users/me/profile")
    fun profile(): Call<ResponseBody>

    @POST("emkit/users/reset-password")
    fun resetPassword(@Body body: JsonObject): Call<ResponseBody>

    @GET("emkit/menus/{id}")
    fun menu(@Path("id") menuId: String): Call<EmVenueMenuResponse>

    /**
     * Each call fetches one page of hits; q, page and size go into the query string, and q is
     * URL-encoded.
     */
    @GET("emkit/search")
    fun search(@Query("q") query: String, @Query("page") page: Int, @Query("size") size: Int): Call<SearchResults>

    @GET("emkit/inbox")
    fun inbox(@Query("startTime") startTime: String): Call<EmkitMessageObjectData>

    /**
     * The count comes back as a raw JsonObject, so the caller must pick the field out itself.
     */
    @GET("emkit/inbox/unread-count")
    fun unreadCount(): Call<JsonObject>

    @DELETE("emkit/inbox/{id}")
    fun deleteMessage(@Path("id") messageId: String): Call<ResponseBody>

    @POST("emkit/inbox/{id}/read")
    fun markRead(@Path("id") messageId: String): Call<ResponseBody>

    @GET("emkit/notification-categories")
    fun notificationCategories(): Call<NotificationCategoriesResponse>

    @PUT("emkit/notification-categories")
    fun saveNotificationCategories(@Body body: JsonObject): Call<ResponseBody>

    @GET("emkit/deeplinks")
    fun deepLink(@Query("link") link: String): Call<DeepLinkResponse>
}

/** Answer of every sign-in: the session token and the signed-in user's profile. */
class SessionResponse {
    /**
     * Both fields stay null when the answer lacks them, because Gson only sets the keys that are
     * present.
     */
    var token: String? = null
    var profile: VzUserProfile? = null
}

class NotificationCategoriesResponse {
    /**
     * This is null when the answer has no categories key.
     */
    var categories: MutableList<com.alnovex.initv2.model.NotificationCategoryObject>? = null
}

/** Where the service says an EMKit deep link leads: a page to show. */
class DeepLinkResponse {
    var url: String? = null
}
