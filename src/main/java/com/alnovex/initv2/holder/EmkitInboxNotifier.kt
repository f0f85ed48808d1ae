/*
 * Inbox result callback with three success overloads (message data, a count, or nothing) sharing
 * one failure path that carries an EmkitErrorCode.
 */
package com.alnovex.initv2.holder

import com.alnovex.initv2.model.EmkitErrorCode
import com.alnovex.initv2.model.EmkitMessageObjectData

interface EmkitInboxNotifier {
    fun success(response: EmkitMessageObjectData)
    fun success(count: Int)
    fun success()
    fun failure(error: EmkitErrorCode)
}
