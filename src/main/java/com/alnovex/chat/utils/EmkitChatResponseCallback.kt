/*
 * Turns Retrofit's two callback paths into the notifier's two methods, so the caller only sees an
 * answer or a failure text.
 */
package com.alnovex.chat.utils

import com.alnovex.chat.holder.EmkitChatResponse
import com.alnovex.chat.notifier.EmkitChatResponseNotifier
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands a chat request's answer to [notifier]: a body on success, otherwise the failure.
 */
class EmkitChatResponseCallback(private val notifier: EmkitChatResponseNotifier) :
    Callback<EmkitChatResponse> {

    override fun onResponse(call: Call<EmkitChatResponse>, response: Response<EmkitChatResponse>) {
        val body = response.body()
        // A 2xx answer without a body counts as a failure too; a 204, for example, is reported as
        // "HTTP 204".
        if (response.isSuccessful && body != null) {
            notifier.onChatResponse(body)
        } else {
            notifier.onChatFailure("HTTP ${response.code()}")
        }
    }

    override fun onFailure(call: Call<EmkitChatResponse>, t: Throwable) {
        // Reached for transport or conversion errors; the text may be null.
        notifier.onChatFailure(t.message)
    }
}
