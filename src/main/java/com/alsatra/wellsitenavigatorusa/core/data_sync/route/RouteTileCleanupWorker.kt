/*
 * Removes cached map tiles belonging to routes whose IDs are stored in preferences, then clears
 * that stored list once the cleanup succeeds. doWork reads the IDs and passes them to the cleanup
 * use case. It then converts the resulting AppResult into a WorkManager result, using the current
 * run attempt count. Each return from doWork is preceded by exactly one completion analytics event
 * sent through trackCleanupCompleted, which catches its own exceptions so that tracking problems
 * never change the work result.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult as toWorkerResult
import com.alsatra.wellsitenavigatorusa.core.domain.tile.CleanupTilesForDeletedRoutesUseCase
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import logging.AppLog
import app.util.holder.AppResult
import timber.log.Timber

class RouteTileCleanupWorker(
    appContext: Context,
    val workerParams: WorkerParameters,
    private val cleanupTilesForDeletedRoutesUseCase: CleanupTilesForDeletedRoutesUseCase,
    private val appPreferences: PreferenceObserver,
    private val logger: AppLog,
    private val wellsiteAnalytics: AnalyticsTracker,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        val deletedIds: List<Long> = appPreferences.getRouteCacheSyncDeletedIds()

        // An empty list means there is nothing to clean, so the use case is never called and the
        // run counts as a success, reported with deleted_routes_count "0" and skipped_reason
        // "no_deleted_routes".
        if (deletedIds.isEmpty()) {
            logger.logInfo(TAG, "doWork: No deleted route IDs found in preferences, skipping cleanup")
            trackCleanupCompleted(
                deletedRoutesCount = 0,
                skippedReason = "no_deleted_routes",
                error = null,
            )
            return Result.success()
        } else {
            logger.logInfo(TAG, "doWork: Starting tile cleanup for ${deletedIds.size} deleted routes")
        }

        val result = cleanupTilesForDeletedRoutesUseCase.cleanupTilesForDeletedRoutes(deletedIds)
        
        // The stored IDs are removed only after a Success; on any other result they stay in
        // preferences and are read again by the next run. For example, IDs [3, 7] that clean up
        // successfully are cleared and reported with deleted_routes_count "2" and no
        // error_message.
        if (result is AppResult.Success) {
            appPreferences.removeProperty(PreferenceKeys.routeCacheSyncDeletedIds)
            trackCleanupCompleted(
                deletedRoutesCount = deletedIds.size,
                skippedReason = null,
                error = null,
            )
        } else {
            trackCleanupCompleted(
                deletedRoutesCount = deletedIds.size,
                skippedReason = null,
                error = (result as? AppResult.Failure)?.message,
            )
        }
        // runAttemptCount is passed along so that the mapping to a WorkManager result can take the
        // attempt number into account.
        return result.toWorkerResult(workerParams.runAttemptCount)
    }

    private fun trackCleanupCompleted(
        deletedRoutesCount: Int,
        skippedReason: String?,
        error: String?,
    ) {
        try {
            val properties: MutableMap<String, Any> = mutableMapOf()
            properties["worker_name"] = "RouteTileCleanupWorker"
            // Counts and attempt numbers go into the event as strings, not as numbers.
            properties["deleted_routes_count"] = deletedRoutesCount.toString()
            properties["run_attempt_count"] = workerParams.runAttemptCount.toString()
            
            if (skippedReason != null) {
                properties["skipped_reason"] = skippedReason
            }
            
            if (error != null) {
                properties["error_message"] = error
            }
            
            wellsiteAnalytics.trackEvent(AnalyticsEvent.TILE_CLEANUP_COMPLETED, properties)
        } catch (e: Exception) {
            val errorMsg = "Error tracking tile cleanup completed: ${e.message}"
            Timber.tag("RouteTileCleanupWorker").e(errorMsg)
            // Tracking errors go to Sentry only when AppLog.sentryEnabled is set.
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMsg, "RouteTileCleanupWorker")
            }
        }
    }

    companion object {
        private const val TAG = "RouteTileCleanupWorker"
    }
}
