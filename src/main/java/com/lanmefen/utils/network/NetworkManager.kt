/*
 * Lazily builds one Retrofit proxy for the current base URL and reuses it until the URL changes.
 * Each build makes a new OkHttp client with 30-second connect and read timeouts and an interceptor
 * that sets User-Agent, replacing any earlier value.
 */
package com.lanmefen.utils.network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit

/**
 * Builds a Retrofit client of [service] for one base URL. Every request carries the given user
 * agent tag in its User-Agent header.
 */
class NetworkManager<T>(private val service: Class<T>, private val userAgentTag: String) {

    private var baseUrl: String? = null
    private var cachedClient: T? = null

    /** Sets the base URL (it must end with "/"); the next [client] read builds a new client. */
    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
        cachedClient = null
    }

    val client: T
        get() {
            cachedClient?.let { return it }
            // Reading client before any setBaseUrl throws at once instead of building a client
            // without a host.
            val url = baseUrl ?: throw IllegalStateException("NetworkManager: setBaseUrl must be called before client")
            val okHttp = OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("User-Agent", userAgentTag).build())
                }
                .build()
            // Retrofit's baseUrl rejects a URL whose path does not end with "/", so a bad
            // setBaseUrl value fails here, on the next read.
            val created = Retrofit.Builder()
                .baseUrl(url)
                .client(okHttp)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service)
            cachedClient = created
            return created
        }

    private companion object {
        const val TIMEOUT_SECONDS = 30L
    }
}
