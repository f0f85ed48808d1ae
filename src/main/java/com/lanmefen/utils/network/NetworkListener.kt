/*
 * Turns Retrofit's two callbacks into two overridable hooks, splitting Retrofit's response case by
 * HTTP status so only a 2xx reaches onResponse and everything else reaches onFailure.
 */
package com.lanmefen.utils.network

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * A Retrofit callback that reports a 2xx answer through [onResponse] with the request that was
 * sent, and any other status or transport error through [onFailure] (an HTTP error arrives as a
 * retrofit2.HttpException). Both default to doing nothing, so fire-and-forget calls can pass an
 * empty listener.
 */
abstract class NetworkListener<T> : Callback<T> {

    open fun onResponse(request: Request, response: NetworkResponse<T>) {}

    open fun onFailure(request: Request?, t: Throwable) {}

    /**
     * isSuccessful covers codes 200 to 299; a 404 or 500 goes to onFailure.
     */
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (response.isSuccessful) {
            onResponse(call.request(), NetworkResponse(response))
        } else {
            // The HttpException carries the code and the raw response, so a subclass can read the
            // error body through it.
            onFailure(call.request(), HttpException(response))
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        val request: Request? = call.request()
        onFailure(request, t)
    }
}
