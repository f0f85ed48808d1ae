/*
 * Callback pair for handing over the chat screen or reporting it unavailable.
 */
package com.alnovex.chat.notifier

import com.alnovex.chat.fragment.EmkitChatFragment

/**
 * Receives the chat screen from [com.alnovex.chat.EmkitChatMaster.getChatView].
 */
interface EmkitChatNotifier {
    fun onSuccess(fragment: EmkitChatFragment)
    fun onFailure()
}
