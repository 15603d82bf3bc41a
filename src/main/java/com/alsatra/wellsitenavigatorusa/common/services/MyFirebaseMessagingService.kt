/*
 * Turns incoming Firebase push messages into a high-priority notification that opens MainActivity
 * when tapped. Only messages with a notification body are shown, so data-only messages produce
 * nothing. showNotification builds the notification, makes sure its channel exists on Android 8
 * and later, and posts it.
 */
package com.alsatra.wellsitenavigatorusa.common.services

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_MUTABLE
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body
        val from = remoteMessage.from

        if (body != null) {
            showNotification(title, body, from)
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private fun showNotification(title: String?, desc: String, from: String?) {
        // 1- Prepare the notification builder
        val notificationId = 0

        val intent = Intent(this, MainActivity::class.java)
        // Sender plus body is passed as an extra; when from is null, the string starts with
        // "null".
        intent.putExtra("google.message_id", from + desc)

        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(this, 0, intent, FLAG_MUTABLE)

        val soundUri: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Sound, defaults and priority take effect on devices before Android 8; on newer ones, the
        // channel's importance governs.
        val notificationBuilder =
            NotificationCompat.Builder(this, "PUSH_NOTIFICATION").setSmallIcon(R.drawable.logo_gnw)
                .setContentTitle(title).setContentText(desc).setAutoCancel(true).setSound(soundUri)
                .setContentIntent(pendingIntent).setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)

        // 2- Technical Part of the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the builder's "PUSH_NOTIFICATION". Creating a channel that
            // already exists changes nothing, so user settings on it are kept.
            val notificationChannel = NotificationChannel(
                "PUSH_NOTIFICATION",
                "Push Notification",
                NotificationManager.IMPORTANCE_HIGH
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                notificationChannel
            )
        }

        // 3- Fire the notification
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, notificationBuilder.build())
    }
}
