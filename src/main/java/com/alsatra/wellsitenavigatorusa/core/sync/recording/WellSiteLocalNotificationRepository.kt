package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.app.Notification
import androidx.work.ForegroundInfo

/**
 * The notifications that the sync workers and the tile download service show while they run in
 * the foreground, all on the one sync channel.
 */
interface WellSiteLocalNotificationRepository {
    /** Creates the sync channel; Android 8 and later shows nothing posted to a missing channel. */
    fun createNotificationChannel()

    fun ensureChannel()

    fun createNotification(channelId: String, title: Int, message: Int): Notification

    fun buildNotification(channelId: String, title: Int, text: Int): Notification

    /** The general "syncing data" notification. */
    fun createForegroundNotification(): Notification

    /** Foreground info for the work, under [notificationId], with the given texts. */
    fun createForegroundNotification(notificationId: Int, title: Int, text: Int): ForegroundInfo

    fun createSyncNotification(): Notification
}
