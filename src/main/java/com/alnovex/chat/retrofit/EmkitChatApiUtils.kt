/*
 * Builds the chatbot service's Retrofit client on first use and keeps it for later calls. Gson
 * turns the JSON answer into EmkitChatResponse. The callback executor posts every result onto the
 * main looper, so callbacks may touch views directly.
 */
package com.alnovex.chat.retrofit

import android.os.Handler
import android.os.Looper
import com.alnovex.chat.holder.EmkitChatResponse
import com.lanmefen.fcc.network.Backend
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The chatbot service (answers are handed to the main thread): one call that sends a message and answers with [EmkitChatResponse].
 */
interface EmkitChatApi {
    /**
     * Resolved against the base URL, which ends in a slash as Retrofit requires; the Authorization
     * value is sent exactly as passed.
     */
    @POST("chat/request")
    fun getChatResponse(
        @Header("Authorization") requestToken: String,
        @Body body: RequestBody
    ): Call<EmkitChatResponse>
}

object EmkitChatApiUtils {
    /** The chatbot service's base URL, pointed elsewhere by the app's one back-end setting. */
    private const val CHAT_API_URL = "https://chatbot.stadiumapp.example/"

    /**
     * Null until the first getApiService call, then the same instance is returned.
     */
    private var apiService: EmkitChatApi? = null

    @JvmStatic
    fun getApiService(): EmkitChatApi {
        // Backend.url picks the final base address before the build.
        return apiService ?: Retrofit.Builder()
            .baseUrl(Backend.url(CHAT_API_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
            .create(EmkitChatApi::class.java)
            .also { apiService = it }
    }
}
