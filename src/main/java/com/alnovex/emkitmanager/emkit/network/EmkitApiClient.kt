/*
 * Builds one OkHttpClient and the Retrofit on top of it. The interceptor reads the stored user id
 * and session token again on every request, so a sign-in or sign-out changes the headers of the
 * next call without rebuilding anything.
 */
package com.alnovex.emkitmanager.emkit.network

import android.os.Handler
import android.os.Looper
import com.alnovex.initv2.persistence.InitPersistence
import com.lanmefen.fcc.BuildConfig
import com.lanmefen.fcc.network.Backend
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

/**
 * The one HTTP client of the SDK. Every request carries the API key, the app user id the init
 * service assigned (X-Emkit-User-Id) and, while a user is signed in, the session token
 * (Authorization: Bearer). Requests run on OkHttp's threads; answers are handed to the main
 * thread.
 */
class EmkitApiClient(private val persistence: InitPersistence) {

    val mainThread: Executor = MainThreadExecutor()

    /**
     * A connection must open within 15 seconds, and each read may wait at most 30 seconds.
     * header() replaces any header of the same name that the call set itself.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val builder = chain.request().newBuilder()
                .header(HEADER_API_KEY, BuildConfig.EMKIT_API_KEY)
            // Each of these headers is left off when persistence returns null for it.
            persistence.loadVzUserId()?.let { builder.header(HEADER_USER_ID, it) }
            persistence.loadSessionToken()?.let { builder.header(HEADER_AUTHORIZATION, "Bearer $it") }
            chain.proceed(builder.build())
        }
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .client(httpClient)
        .callbackExecutor(mainThread)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     * Posts each callback to the main looper, so Retrofit callbacks may touch views.
     */
    private class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())
        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        const val HEADER_API_KEY = "X-Emkit-Api-Key"
        const val HEADER_USER_ID = "X-Emkit-User-Id"
        const val HEADER_AUTHORIZATION = "Authorization"

        /**
         * The EMKit service's base URL, pointed elsewhere by the app's one back-end setting.
         */
        fun baseUrl(): String {
            val url = Backend.url(BuildConfig.EMKIT_API_URL)
            // Retrofit rejects a base URL that does not end in a slash. With the slash, a base
            // ending in "v1/" resolves "emkit/search" to "v1/emkit/search".
            return if (url.endsWith("/")) url else "$url/"
        }
    }
}
