/*
 * Periodic WorkManager job that compares the total cached tile count with the configured cache
 * limit and, when the count is over the limit, asks the eviction use case to remove the excess.
 * doWork runs the check on the default dispatcher and converts the returned AppResult into a
 * WorkManager result using the attempt count. Each of the check's three return paths first reports
 * a completion analytics event through the companion helper, with skip or error details when they
 * apply.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.tile.EvictLRUTilesAndUpdateRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetTileCacheLimitUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetTotalTileCountUseCase
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import analytics.tracking.AnalyticsTracker
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import logging.AppLog
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult

@HiltWorker
class TileCacheEvictionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted val params: WorkerParameters,
    private val getTotalTileCountUseCase: GetTotalTileCountUseCase,
    private val evictLRUTilesAndUpdateRoutesUseCase: EvictLRUTilesAndUpdateRoutesUseCase,
    private val getTileCacheLimitUseCase: GetTileCacheLimitUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog,
    private val wellsiteAnalytics: AnalyticsTracker,
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Used both as the log tag and as the worker_name analytics property.
         */
        private const val TAG = "PeriodicTileCacheEvictionWorker"

        /** Track eviction completion */
        private fun trackEvictionCompleted(
            worker: TileCacheEvictionWorker,
            evictedCount: Int,
            skippedReason: String? = null,
            errorMessage: String? = null,
        ) {
            // Analytics exceptions are caught and only logged, so a tracking exception does not
            // change the worker's result.
            try {
                val properties = buildMap {
                    put("worker_name", TAG)
                    put("tiles_evicted_count", evictedCount.toString())
                    put("run_attempt_count", worker.params.runAttemptCount.toString())
                    // Optional keys are added only when they are given, so a skipped run and a
                    // failed run send different property sets.
                    if (skippedReason != null) put("skipped_reason", skippedReason)
                    if (errorMessage != null) put("error_message", errorMessage)
                }

                worker.wellsiteAnalytics.trackEvent(
                    AnalyticsEvent.TILE_CACHE_EVICTION_COMPLETED,
                    properties
                )
            } catch (e: Exception) {
                AppLog.logError(TAG, "Error tracking tile cache eviction completed: ${e.message}")
            }
        }
    }

    override suspend fun doWork(): Result {
        // Runs on the default dispatcher; a thrown exception is logged and turned into a failure
        return dispatcherProvider.runCatchingOnDefault {
            evictTilesIfNeeded()
        }.toWorkResult(params.runAttemptCount)
    }

    private suspend fun evictTilesIfNeeded(): AppResult<Unit> {
        logger.logInfo(TAG, "doWork: Starting periodic tile cache eviction check")

        // Get current tile count
        val currentTileCount = getTotalTileCountUseCase().getOrNull()
        // A failed count lookup turns into null through getOrNull and ends the run as a failure
        // without evicting anything; doWork then converts that failure using the attempt count.
        if (currentTileCount == null) {
            logger.logDebug(TAG, "doWork: Failed to get current tile count")
            trackEvictionCompleted(
                worker = this,
                evictedCount = 0,
                errorMessage = "Failed to get current tile count"
            )
            return AppResult.Failure(message = "$TAG: Failed to get current tile count")
        }

        // Get current limit
        val currentLimit = getTileCacheLimitUseCase().toInt()

        // Equal values count as within limits: for example, 5000 tiles with a limit of 5000 skips
        // eviction.
        if (currentTileCount <= currentLimit) {
            logger.logInfo(TAG, "doWork: Cache within limits (current: $currentTileCount, limit: $currentLimit)")
            trackEvictionCompleted(
                worker = this,
                evictedCount = 0,
                skippedReason = "cache_within_limits"
            )
            return AppResult.Success(value = Unit) // No action needed
        }

        // This value is always positive here because the count exceeds the limit; for example,
        // 5200 tiles with a limit of 5000 gives 200 tiles to evict.
        val excessCount = currentTileCount - currentLimit
        logger.logInfo(TAG, "doWork: Cache limit exceeded (current: $currentTileCount, limit: $currentLimit). Evicting $excessCount tiles")

        // Trigger eviction
        val evictionResult = evictLRUTilesAndUpdateRoutesUseCase(excessCount)
        // The requested excess is reported as the evicted count, whatever the eviction result.
        val evictedCount = excessCount
        val errorMessage = if (evictionResult is AppResult.Failure) evictionResult.message else null
        trackEvictionCompleted(
            worker = this,
            evictedCount = evictedCount,
            errorMessage = errorMessage
        )
        // The eviction's own AppResult goes back to doWork for conversion, so an eviction failure
        // surfaces as this run's outcome.
        return evictionResult
    }
}
