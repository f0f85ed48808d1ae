/*
 * Calls the given callback when a broadcast with the new-notification action arrives, and ignores
 * all other actions.
 */
package com.lanmefen.fcc.presentation.more.inbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NewNotificationReceiver(private val onUpdate: (() -> Unit)?): BroadcastReceiver() {
    /**
     * Built this way, the receiver does nothing when a broadcast arrives.
     */
    constructor():this(null)
    companion object {
        const val BROADCAST_ACTION_NAME = "com.lanmefen.fcc.new_notification_received"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == BROADCAST_ACTION_NAME){
            onUpdate?.invoke()
        }
    }
}
