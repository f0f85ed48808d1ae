/*
 * Handles Firebase Cloud Messaging for the app. A refreshed token is stored in the "emkit_info"
 * preferences and passed to EmkitMaster together with the status-bar icon. Each incoming message
 * has its data map copied into a Bundle. If a profile is cached, a broadcast announces the new
 * message. The Bundle then becomes a notification that opens FCCMainActivity with the "link" value
 * as its data and every pushed key as an extra. notificationManager is fetched lazily by whichever
 * of handleNotification or initChannels needs it first, and both then share it.
 */
package com.lanmefen.fcc

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alnovex.emkitmanager.EmkitMaster
import com.lanmefen.fcc.presentation.FCCMainActivity
import com.lanmefen.fcc.utils.DataCache

import java.util.Random

class MessagingService : FirebaseMessagingService() {
    private var notificationManager: NotificationManager? = null

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val sharedPreferences = getSharedPreferences("emkit_info", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("registration_id", token)
        editor.apply()
        val params = HashMap<String, Any>()
        params["deviceToken"] = token
        // The drawable id is an Int resource id and is boxed into the Any map value.
        params["notificationIcon"] = R.drawable.status_bar_icon
        EmkitMaster.getInstance(applicationContext).updateInitValues(params)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val pushData = Bundle()
        // Only the data payload is read. A message that carries only a notification part leaves
        // pushData empty, and handleNotification then posts nothing.
        if (remoteMessage.data.isNotEmpty()) {
            for (key in remoteMessage.data.keys) {
                pushData.putString(key, remoteMessage.data[key])
            }
        }

        // Listeners for this action learn of the new message only while DataCache.profile is set.
        // The system notification below is posted either way.
        if (DataCache.profile != null) {
            val intent = Intent()
            intent.action = "com.lanmefen.fcc.new_notification_received"
            sendBroadcast(intent)
        }
        handleNotification(pushData)

    }

    private fun handleNotification(pushData: Bundle) {
        // With an empty bundle, no notification is posted.
        if (pushData.size() > 0) {
            // The id falls in 100000–199999; for example, a nextInt result of 42 gives 100042. It
            // serves as both the PendingIntent request code and the notification id. A different
            // id keeps each notification and its extras separate, while a repeated id replaces the
            // earlier notification and updates its PendingIntent's extras.
            val messageId = Random().nextInt(100000) + 100000

            val context = this
            val newMessageIntent = Intent(context, FCCMainActivity::class.java)
            newMessageIntent.data = Uri.parse(pushData.getString("link", ""))
            newMessageIntent.putExtras(pushData)
            newMessageIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            // Apps targeting Android 12 or later must declare a PendingIntent's mutability, which
            // FLAG_IMMUTABLE does here.
            val newMessagePendingIntent = PendingIntent.getActivity(context, messageId, newMessageIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)


            // On versions before O no channel is created, and NotificationCompat ignores the
            // returned id.
            val channelId = initChannels()

            val notificationBuilder = NotificationCompat.Builder(context, channelId)
            val title = pushData.getString("title", "")
            val notificationIconHiRes = BitmapFactory.decodeResource(resources, R.drawable.status_bar_icon)
            val message = pushData.getString("message", "")
            notificationBuilder.setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.status_bar_icon)
                    .setLargeIcon(notificationIconHiRes)
                    .setContentIntent(newMessagePendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setVibrate(longArrayOf(1000))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.color = ContextCompat.getColor(context, R.color.white)
            }

            if (notificationManager == null) {
                notificationManager = getNotificationService()
            }
            notificationManager?.notify(messageId, notificationBuilder.build())
        }
    }

    private fun initChannels(): String {
        val channelId = "com.lanmefen.fcc"
        val messageChannelName = "FCC Message Channel"
        // Notification channels exist only from API 26 (Android O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, messageChannelName, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            // This replaces the IMPORTANCE_HIGH passed to the constructor, so the channel is
            // registered at default importance.
            channel.importance = NotificationManager.IMPORTANCE_DEFAULT
            if (notificationManager == null) {
                notificationManager = getNotificationService()
            }
            // Calling this again with the same id does not create a second channel, so running it
            // for every message is allowed.
            notificationManager?.createNotificationChannel(channel)
        }
        return channelId
    }

    private fun getNotificationService(): NotificationManager {
        return getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
