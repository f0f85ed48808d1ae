/*
 * Adapts the network layer's NetworkListener callbacks to a SignOutListener; with a null listener,
 * the outcome is dropped.
 */
package com.alnovex.initv2.core

import com.lanmefen.utils.network.NetworkListener
import com.lanmefen.utils.network.NetworkResponse
import okhttp3.Request
import retrofit2.HttpException

/**
 * Hands the outcome of the logout call to the caller's listener. A 401 means the service had
 * already ended the session, which is what the caller asked for, so it counts as success.
 */
class EmKitUserLogOutListener(private val listener: SignOutListener?) : NetworkListener<Any>() {
    override fun onResponse(request: Request, response: NetworkResponse<Any>) {
        listener?.onSuccess()
    }

    override fun onFailure(request: Request?, t: Throwable) {
        // Only a retrofit HttpException carries a status. Other errors, such as no connection or a
        // 500, go to onFailure with their message, which may be null.
        if (t is HttpException && t.code() == 401) {
            listener?.onSuccess()
        } else {
            listener?.onFailure(t.message)
        }
    }
}
