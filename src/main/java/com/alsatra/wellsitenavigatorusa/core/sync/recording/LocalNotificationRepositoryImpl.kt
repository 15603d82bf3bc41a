/*
 * Builds the low-importance, ongoing sync notifications and queues the worker that syncs all
 * recorded routes, implementing both the recording-sync and the notification interfaces over one
 * Context. Every notification builder here ends in createNotification, and the foreground variant
 * that takes an ID creates the channel before wrapping the notification in WorkManager's
 * ForegroundInfo. saveRecordedRouteWithCall enqueues SyncAllRecordedRoutesWorker, whose
 * getForegroundInfo asks the notification interface for exactly that kind of ForegroundInfo.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.R
import logging.AppLog

/**
 * The logger defaults to AppLog, so callers only need to supply a context and remote config.
 * It shows the sync workers' notifications and starts the recorded-route sync work.
 */
class LocalNotificationRepositoryImpl(
    private val context: Context,
    private val logger: AppLog = AppLog,
    private val remoteConfigProvider: RemoteConfigProvider
) : RecordingSync, WellSiteLocalNotificationRepository {

    override fun createNotificationChannel() {
        // Channels exist only from API 26, so below that nothing is created and the notification's
        // own low priority applies instead. Creating a channel whose ID already exists keeps the
        // user's settings for it, so calling this before each notification does not reset them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                SYNC_CHANNEL_ID,
                context.getString(R.string.well_site_sync_title),
                NotificationManager.IMPORTANCE_LOW
            )
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    override fun ensureChannel() = createNotificationChannel()

    /**
     * Ongoing keeps the notification from being swiped away while the work runs; title and message
     * are string resource IDs resolved through the context.
     */
    override fun createNotification(channelId: String, title: Int, message: Int): Notification =
        NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.logo_gnw)
            .setContentTitle(context.getString(title))
            .setContentText(context.getString(message))
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setOngoing(true)
            .build()

    override fun buildNotification(channelId: String, title: Int, text: Int): Notification =
        createNotification(channelId, title, text)

    override fun createForegroundNotification(): Notification =
        createNotification(SYNC_CHANNEL_ID, R.string.syncing_data_text, R.string.syncing_tasks_text)

    override fun createForegroundNotification(notificationId: Int, title: Int, text: Int): ForegroundInfo {
        // The channel comes first, because from API 26 a notification posted to a channel that
        // does not exist is not shown.
        createNotificationChannel()
        val notification = createNotification(SYNC_CHANNEL_ID, title, text)
        // From API 29 the work declares itself a data-sync foreground service.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            ForegroundInfo(notificationId, notification)
        }
    }

    override fun createSyncNotification(): Notification = createForegroundNotification()

    override fun saveRecordedRouteWithCall() {
        // The work runs expedited while quota allows, otherwise as ordinary work, and in both
        // cases only while a network is connected.
        val work = OneTimeWorkRequestBuilder<SyncAllRecordedRoutesWorker>()
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        logger.logInfo("RecordingSync", "saveRecordedRouteWithCall: workRequest: $work")
        // REPLACE under a fixed unique name means a second call cancels the pending or running
        // sync and queues a fresh one, so at most one copy of this work is queued at a time.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("SyncAllRecordedRoutesWorker", ExistingWorkPolicy.REPLACE, work)
    }

    override fun enqueueRecordedRouteSync(routeId: String) = context.enqueueRecordedRouteSync(routeId)

    companion object {
        /** The channel the sync workers name ("sync_tasks"). */
        const val SYNC_CHANNEL_ID = "sync_tasks"
    }
}
