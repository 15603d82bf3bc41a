/*
 * Turns a target local time from Remote Config into an initial delay and registers one unique
 * daily cleanup job that starts at that time.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.delayUntil
import java.util.concurrent.TimeUnit

/**
 * Schedules the daily RouteTilesDownloadCleanupWorker at
 * cache_cleanup_route_tiles_download_worker_target_hour/minute.
 */
class RouteTilesDownloadManager(
    val context: Context,
    private val remoteConfigProvider: RemoteConfigProvider,
) {

    fun createRouteTilesDownloadCleanupWorker() {
        // Example: at 22:10 with a target of 02:00, the delay is 3 h 50 min. A target equal to the
        // current minute waits a full day.
        val delay = delayUntil(
            remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_ROUTE_TILES_DOWNLOAD_WORKER_TARGET_HOUR),
            remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_ROUTE_TILES_DOWNLOAD_WORKER_TARGET_MINUTE),
        )
        // The delay only sets when the first run may start. Later runs follow the one-day period
        // rather than the wall clock.
        val work = PeriodicWorkRequestBuilder<RouteTilesDownloadCleanupWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(delay.toMillis(), TimeUnit.MILLISECONDS)
            .build()
        // UPDATE keeps one job under this name and applies the newly computed spec to it.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("RouteTilesDownloadCleanupWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }
}
