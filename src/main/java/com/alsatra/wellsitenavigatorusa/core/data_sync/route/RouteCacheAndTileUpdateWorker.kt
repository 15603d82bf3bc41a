package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import analytics.tracking.SentryManager
import analytics.tracking.AnalyticsTracker2 as WellsiteAnalytics
import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RoutesCacheSyncWorker
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import logging.AppLog
import timber.log.Timber

/**
 * Builds and enqueues the route cache and tile update chain, then returns; it does not wait for
 * any worker in the chain to finish.
 */
class RouteCacheAndTileUpdateWorker(
    private val context: Context,
    private val params: WorkerParameters,
    private val wellsiteAnalytics: WellsiteAnalytics
) : CoroutineWorker(context, params) {

    /**
     * Success only means the chain was enqueued, so a retry of this worker never reruns a chain
     * step by itself.
     */
    override suspend fun doWork(): Result {
        // Track that the background sync chain started
        try {
            val properties = mapOf(
                "worker_name" to "RouteCacheAndTileUpdateWorker",
                "run_attempt_count" to runAttemptCount.toString()
            )
            // The attempt count is reported so runs that WorkManager retries can be told apart in
            // analytics.
            wellsiteAnalytics.trackEvent(AnalyticsEvent.BACKGROUND_SYNC_CHAIN_STARTED, properties)
        } catch (e: Exception) {
            val errorMessage = "Error tracking background sync chain started: ${e.message}"
            Timber.tag("RouteCacheAndTileUpdateWorker").e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMessage, "RouteCacheAndTileUpdateWorker")
            }
            // Don't fail the work if tracking fails
        }

        // Step 1 is enqueued as unique work with REPLACE, so running this worker again cancels any
        // pending or running chain under the same name and starts it fresh.
        val workManager = WorkManager.getInstance(context)

        // Create RoutesCacheSyncWorker request
        val routesCacheSyncRequest = OneTimeWorkRequestBuilder<RoutesCacheSyncWorker>()
            .addTag("RoutesCacheSyncWorker")
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresBatteryNotLow = false
                )
            )
            .build()

        // Create RouteTileCacheDownloadWorker request (only runs when connected, device idle, battery not low and storage not low)
        val routeTileCacheDownloadRequest = OneTimeWorkRequestBuilder<RouteTileCacheBackgroundDownloadWorker>()
            .addTag("RouteTileCacheDownloadWorker")
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresDeviceIdle = true,
                    requiresBatteryNotLow = true,
                    requiresStorageNotLow = true
                )
            )
            .build()

        // Create RouteTileCleanupWorker request
        val routeTileCleanupRequest = OneTimeWorkRequestBuilder<RouteTileCleanupWorker>()
            .addTag("RouteTileCleanupWorker")
            .build()

        // Create ExpiredTileRefreshWorker request (only runs when connected, device idle, battery not low and storage not low)
        val expiredTileRefreshRequest = OneTimeWorkRequestBuilder<ExpiredTileRefreshWorker>()
            .addTag("ExpiredTileRefreshWorker")
            .setConstraints(
                Constraints(
                    requiredNetworkType = NetworkType.CONNECTED,
                    requiresDeviceIdle = true,
                    requiresBatteryNotLow = true,
                    requiresStorageNotLow = true
                )
            )
            .build()

        // Create TileCacheEvictionWorker request
        val tileCacheEvictionRequest = OneTimeWorkRequestBuilder<TileCacheEvictionWorker>()
            .addTag("PeriodicTileCacheEvictionWorker")
            .build()

        // Step 1: RoutesCacheSyncWorker runs with REPLACE policy
        val step1 = workManager.beginUniqueWork(
            "RouteCacheAndTileUpdateChainedWorker",
            ExistingWorkPolicy.REPLACE,
            listOf(routesCacheSyncRequest)
        )

        // Step 2: RouteTileCleanupWorker and TileCacheEvictionWorker run in parallel after step 1
        val step2 = step1.then(listOf(routeTileCleanupRequest, tileCacheEvictionRequest))

        // Step 3: ExpiredTileRefreshWorker and RouteTileCacheBackgroundDownloadWorker run in parallel after step 2
        val step3 = step2.then(listOf(expiredTileRefreshRequest, routeTileCacheDownloadRequest))

        // Enqueue the complete chain
        step3.enqueue()

        // With WorkManager chaining, a failed or cancelled step also fails or cancels every step
        // after it, so tile download never starts unless step 1 and step 2 succeed.
        return Result.success()
    }

}
