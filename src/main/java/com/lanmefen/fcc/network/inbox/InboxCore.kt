/*
 * Declares the inbox operations as suspend calls that return Response: unread count, message
 * details from a start time, deletion, and turning a message's action into an optional Fragment.
 */
package com.lanmefen.fcc.network.inbox

import androidx.fragment.app.Fragment

import com.alnovex.initv2.model.EmkitMessageObject
import com.alnovex.initv2.model.EmkitMessageObjectData
import com.lanmefen.fcc.network.Response

interface InboxCore {

    suspend fun getUnreadMessageCount(): Response<Int>

    suspend fun getMessageDetails(startTime: String): Response<EmkitMessageObjectData>

    suspend fun deleteMessage(messageId: String): Response<Boolean>

    suspend fun handleMessageAction(messageObject: EmkitMessageObject): Response<Fragment?>

}
