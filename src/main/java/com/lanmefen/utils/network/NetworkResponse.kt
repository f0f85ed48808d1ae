/*
 * Keeps the Retrofit response private and exposes only its body; toString adds the status code for
 * logs.
 */
package com.lanmefen.utils.network

import retrofit2.Response

/**
 * A successful HTTP answer handed to [NetworkListener.onResponse].
 */
class NetworkResponse<T>(private val response: Response<T>) {

    /** The parsed body, or null when the server sent none (e.g. 204). */
    fun body(): T? = response.body()

    override fun toString(): String {
        return "NetworkResponse(code=${response.code()}, body=${response.body()})"
    }
}
