package app.notifications

import android.content.Context

/**
 * Holds the application context that the push notification service is started with.
 */
class RemoteNotificationManager(val context: Context)
