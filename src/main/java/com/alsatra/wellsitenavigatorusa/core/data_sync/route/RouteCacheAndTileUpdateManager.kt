/*
 * Registers the route cache and tile update worker as one unique periodic job, with its interval
 * taken from Remote Config when called. No network constraint is set on this request.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import java.util.concurrent.TimeUnit

/**
 * Schedules RouteCacheAndTileUpdateWorker every cache_sync_worker_interval_hours; each run
 * enqueues the route cache and tile update chain, whose steps carry their own constraints.
 */
class RouteCacheAndTileUpdateManager(
    val context: Context,
    private val remoteConfigProvider: RemoteConfigProvider,
) {

    fun createRouteCacheAndTileUpdateWorker() {
        // Hours come from Remote Config on every call, and WorkManager raises a period below 15
        // minutes to that minimum.
        val hours = remoteConfigProvider.readLong(RemoteConfigKey.CACHE_SYNC_WORKER_INTERVAL_HOURS)
        // No constraints here, so the worker runs on schedule even without a network.
        val work = PeriodicWorkRequestBuilder<RouteCacheAndTileUpdateWorker>(hours, TimeUnit.HOURS).build()
        // UPDATE rewrites the spec of any job already under this name instead of queueing a
        // duplicate.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("RouteCacheAndTileUpdateWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }
}
