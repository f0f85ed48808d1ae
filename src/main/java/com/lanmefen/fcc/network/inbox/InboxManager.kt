/*
 * Adapts the callback-based EmkitMaster inbox API to the suspend functions of InboxCore. Each
 * method wraps one EmkitMaster call in suspendCancellableCoroutine. It resumes with a
 * SuccessResponse from the matching success callback, or with an ErrorResponse built from the
 * error's typeCode. EmkitInboxNotifier has three success overloads, so each method fills in only
 * the one its call reports and leaves the others empty. The isActive checks stop a cancelled or
 * already resumed continuation from being resumed again.
 */
package com.lanmefen.fcc.network.inbox

import android.content.Context

import androidx.fragment.app.Fragment

import com.alnovex.emkitmanager.EmkitMaster
import com.alnovex.initv2.holder.EmkitHandleActionNotifier
import com.alnovex.initv2.holder.EmkitInboxNotifier
import com.alnovex.initv2.model.EmkitErrorCode
import com.alnovex.initv2.model.EmkitMessageObject
import com.alnovex.initv2.model.EmkitMessageObjectData
import com.lanmefen.fcc.network.ErrorResponse
import com.lanmefen.fcc.network.Response
import com.lanmefen.fcc.network.SuccessResponse
import com.lanmefen.utils.logs.Logger

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

class InboxManager(context: Context) : InboxCore {

    /**
     * A single EmkitMaster, obtained with the given context, is shared by all four methods.
     */
    private val emkitMaster = EmkitMaster.getInstance(context)

    override suspend fun getUnreadMessageCount(): Response<Int> {
        return suspendCancellableCoroutine { continuation ->
            emkitMaster.unreadMessagesCount(object : EmkitInboxNotifier {
                override fun success(count: Int) {
                    // isActive is false after cancellation or an earlier resume. A second resume
                    // would throw IllegalStateException, so the result is dropped instead.
                    if (continuation.isActive) {
                        continuation.resume(SuccessResponse(count))
                    }
                }

                // This overload is empty. If the library reported a count request here, the call
                // would stay suspended until it was cancelled.
                override fun success(messageData: EmkitMessageObjectData) {
                }

                override fun success() {
                }

                override fun failure(errorCode: EmkitErrorCode) {
                    if (continuation.isActive) {
                        // Only typeCode is passed on, converted with toString into the error
                        // message.
                        continuation.resume(ErrorResponse(errorCode.typeCode.toString()))
                    }
                }
            })
        }
    }

    override suspend fun getMessageDetails(startTime: String): Response<EmkitMessageObjectData> {
        return suspendCancellableCoroutine { continuation ->
            emkitMaster.getMessageDetails(startTime, object : EmkitInboxNotifier {
                override fun success(messageData: EmkitMessageObjectData) {
                    if (continuation.isActive) {
                        continuation.resume(SuccessResponse(messageData))
                    }
                }

                override fun success(count: Int) {
                }

                override fun success() {
                }

                override fun failure(errorCode: EmkitErrorCode) {
                    if (continuation.isActive) {
                        continuation.resume(ErrorResponse(errorCode.typeCode.toString()))
                    }
                }
            })
        }
    }

    override suspend fun deleteMessage(messageId: String): Response<Boolean> {
        return suspendCancellableCoroutine { continuation ->
            emkitMaster.deleteMessage(messageId, object : EmkitInboxNotifier {
                // Deletion reports through the success overload that takes no data, so the result
                // is always the fixed value true.
                override fun success() {
                    if (continuation.isActive) {
                        continuation.resume(SuccessResponse(true))
                    }
                }

                override fun success(count: Int) {
                }

                override fun success(response: EmkitMessageObjectData) {
                }

                override fun failure(error: EmkitErrorCode) {
                    if (continuation.isActive) {
                        continuation.resume(ErrorResponse(error.typeCode.toString()))
                    }
                }
            })
        }
    }

    override suspend fun handleMessageAction(messageObject: EmkitMessageObject): Response<Fragment?> {
        return suspendCancellableCoroutine { continuation ->
            emkitMaster.handleMessageAction(messageObject, object : EmkitHandleActionNotifier {
                override fun success(fragment: Fragment?) {
                    // The log line runs before the isActive check, so it is written even when the
                    // result is dropped.
                    Logger.d("Emkit Inbox inbox success ")
                    if (continuation.isActive) {
                        // A null fragment is still wrapped as a success, so callers must check
                        // responseData for null.
                        continuation.resume(SuccessResponse(fragment))
                    }
                }

                override fun failure(error: EmkitErrorCode) {
                    if (continuation.isActive) {
                        continuation.resume(ErrorResponse(error.typeCode.toString()))
                    }
                }
            })
        }

    }
}
