/*
 * Deletes route tile download records in the PARTIALLY_DOWNLOADED, DOWNLOADED and FAILED states
 * and reports the outcome to analytics. doWork runs the deletion, the success event and a
 * per-process run counter inside one runCatchingOnDefault block. If that block yields an
 * AppResult.Failure, doWork sends a separate event that lists no statuses. The AppResult is
 * finally mapped to a WorkManager result using the current run attempt count.
 * trackCleanupCompleted catches its own exceptions, so analytics problems never become the block's
 * failure.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import analytics.tracking.AnalyticsTracker
import analytics.tracking.SentryManager
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.tile.DeleteRouteTilesDownloadsByStatusesUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import logging.AppLog
import app.util.holder.AppResult
import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult as asWorkerResult

/**
 * This Worker deletes:
 * 1. PARTIALLY_DOWNLOADED route tiles download entries
 * 2. DOWNLOADED route tiles download entries 
 * 3. FAILED route tiles download entries
 */
class RouteTilesDownloadCleanupWorker(
    context: Context,
    private val params: WorkerParameters,
    private val deleteRouteTilesDownloadsByStatusesUseCase: DeleteRouteTilesDownloadsByStatusesUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog,
    private val wellsiteAnalytics: AnalyticsTracker
) : CoroutineWorker(context, params) {

    private fun trackCleanupCompleted(
        error: String?,
        statusesCleaned: List<RouteTilesDownloadStatus>,
    ) {
        try {
            val properties: MutableMap<String, Any> = mutableMapOf()
            properties["worker_name"] = "RouteTilesDownloadCleanupWorker"
            // joinToString uses its default ", " separator over the enum names, so a full run
            // reports "PARTIALLY_DOWNLOADED, DOWNLOADED, FAILED", while the failure event reports
            // an empty string.
            properties["statuses_cleaned"] = statusesCleaned.joinToString { it.name }
            properties["run_attempt_count"] = params.runAttemptCount.toString()
            
            if (error != null) {
                properties["error_message"] = error
            }
            
            wellsiteAnalytics.trackEvent(AnalyticsEvent.TILES_DOWNLOAD_CLEANUP_COMPLETED, properties)
        } catch (e: Exception) {
            val errorMsg = "Error tracking tiles download cleanup completed: ${e.message}"
            Timber.tag("RouteTilesDownloadCleanupWorker").e(errorMsg)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMsg, "RouteTilesDownloadCleanupWorker")
            }
        }
    }

    override suspend fun doWork(): Result {
        logger.logInfo(TAG, "Starting route tiles download cleanup")

        // The success event and the counter update run only if the deletion call returns without
        // throwing, because they follow it in the same block.
        val result = dispatcherProvider.runCatchingOnDefault {
            val statusesToDelete = listOf(RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED, RouteTilesDownloadStatus.DOWNLOADED, RouteTilesDownloadStatus.FAILED)

            deleteRouteTilesDownloadsByStatusesUseCase(statusesToDelete)
            
            logger.logInfo(TAG, "Deleted route tiles download entries with statuses: ${statusesToDelete.joinToString()}")
            
            trackCleanupCompleted(
                error = null,
                statusesCleaned = statusesToDelete,
            )
            onRouteTilesDownloadCleanupCompleted()
            AppResult.Success(Unit)
        }
        // A failure sends its own event with empty statuses and an error_message, which sets a
        // failed run apart from a completed one.
        if (result is AppResult.Failure) {
            trackCleanupCompleted(
                error = (result).message,
                statusesCleaned = emptyList(),
            )
        }

        return result.asWorkerResult(params.runAttemptCount)
    }

    /** Counts the cleanups completed in this process. */
    private fun onRouteTilesDownloadCleanupCompleted() {
        // cleanupRunCount lives in the companion object, so every worker instance in the process
        // shares it, and it starts again from 0 when the process restarts.
        cleanupRunCount++
        logger.logInfo(TAG, "Route tiles download cleanup completed ($cleanupRunCount in this process)")
    }

    companion object {
        private const val TAG = "RouteTilesDownloadCleanupWorker"
        private var maxRetries = 2
        private var cleanupRunCount = 0
    }
}
