/*
 * Exactly one of the two methods is expected per request sent.
 */
package com.alnovex.chat.notifier

import com.alnovex.chat.holder.EmkitChatResponse

/**
 * Receives the chatbot's answer to one message (on the main thread).
 */
interface EmkitChatResponseNotifier {
    fun onChatResponse(response: EmkitChatResponse)
    fun onChatFailure(message: String?)
}
