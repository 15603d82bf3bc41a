/*
 * Registers two unique periodic route list jobs, a network-bound sync and a daily cleanup, from
 * values read from Remote Config when each method is called. The cleanup also gets its route limit
 * pushed into the worker's companion object here. delayUntil, shared with other managers, turns an
 * hour and minute into the delay before the first cleanup run.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.routelist

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.cache.RemoteConfigProvider
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListCleanupWorker
import com.alsatra.wellsitenavigatorusa.core.data_sync.routelist.worker.RouteListSyncWorker
import java.time.Duration
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Schedules the periodic route list work: the sync every cache_route_list_sync_worker_interval_hours
 * and the daily cleanup at cache_cleanup_route_summaries_worker_target_hour/minute. An already
 * scheduled run takes the current Remote Config values.
 */
class RouteListScheduledSyncManager(
    val context: Context,
    private val remoteConfigProvider: RemoteConfigProvider,
) {

    /**
     * Must be called again for a new Remote Config interval to reach the scheduled job.
     */
    fun createRouteCacheSyncWorker() {
        // A value below WorkManager's 15-minute minimum period is raised to that minimum.
        val hours = remoteConfigProvider.readLong(RemoteConfigKey.CACHE_ROUTE_LIST_SYNC_WORKER_INTERVAL_HOURS)
        val work = PeriodicWorkRequestBuilder<RouteListSyncWorker>(hours, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // UPDATE replaces the spec of the job already named RouteListSyncWorker instead of adding
        // another.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("RouteListSyncWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }

    /**
     * The limit and the start time are both read at call time.
     */
    fun createRouteListCleanupWorker() {
        // The limit sits in a mutable companion field, so a worker run sees it only if this method
        // already ran in the same process. Otherwise the worker uses its default.
        RouteListCleanupWorker.MAX_ROUTE_COUNT = remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_ROUTE_SUMMARIES_LIMIT)
        // Only the first run waits for this delay; later runs follow the one-day period.
        val delay = delayUntil(
            remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_ROUTE_SUMMARIES_WORKER_TARGET_HOUR),
            remoteConfigProvider.readInt(RemoteConfigKey.CACHE_CLEANUP_ROUTE_SUMMARIES_WORKER_TARGET_MINUTE),
        )
        // The cleanup has no network constraint, since it only trims local data.
        val work = PeriodicWorkRequestBuilder<RouteListCleanupWorker>(1, TimeUnit.DAYS)
            .setInitialDelay(delay.toMillis(), TimeUnit.MILLISECONDS)
            .build()
        // One job under this name; a second call updates it rather than scheduling twice.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("RouteListCleanupWorker", ExistingPeriodicWorkPolicy.UPDATE, work)
    }
}

/** Time from now to the next local hour:minute (tomorrow's when today's has passed). */
internal fun delayUntil(hour: Int, minute: Int, now: LocalDateTime = LocalDateTime.now()): Duration {
    // atTime throws DateTimeException for an hour outside 0–23 or a minute outside 0–59.
    var target = now.toLocalDate().atTime(hour, minute)
    // !isAfter also pushes an exact match to tomorrow. Example: at 14:30 with a target of 03:00,
    // today's 03:00 has passed, so the target becomes tomorrow's 03:00.
    if (!target.isAfter(now)) target = target.plusDays(1)
    // For that example the result is 12 h 30 min; it always lies between zero (exclusive) and one
    // day (inclusive).
    return Duration.between(now, target)
}
