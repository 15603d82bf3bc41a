/*
 * Runs as a WorkManager coroutine job that refreshes expired map tiles through the use case on the
 * default dispatcher. It logs and reports the outcome to analytics. It then turns the result into
 * a WorkManager result, together with the current run attempt count. Analytics is reported on both
 * paths, but any error there is caught so it cannot change what the job returns.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.util.holder.AppResult
import analytics.tracking.AnalyticsTracker2
import analytics.tracking.SentryManager
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.domain.tile.RefreshExpiredTilesUseCase
import logging.AppLog as AppLogger
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult as toWorkerResult

class ExpiredTileRefreshWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val refreshExpiredTilesUseCase: RefreshExpiredTilesUseCase,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLogger,
    private val wellsiteAnalytics: AnalyticsTracker2,
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        logger.logInfo(TAG, "doWork: Starting expired tile refresh")

        // The value of the when block becomes the wrapped result that toWorkerResult converts.
        val result = dispatcherProvider.runCatchingOnDefault {
            when (val refreshResult = refreshExpiredTilesUseCase()) {
                is AppResult.Success -> {
                    val summary = refreshResult.value
                    logger.logInfo(TAG, "doWork: Expired tile refresh completed - Total: ${summary.totalExpired}, Refreshed: ${summary.successfullyRefreshed}, Failed: ${summary.failed}")
                    trackCompletion(summary.successfullyRefreshed, summary.failed, null)
                    // The summary is dropped here, so a run with failed tiles still returns
                    // success. For example, Refreshed 3 and Failed 2 still gives Success(Unit).
                    AppResult.Success(Unit)
                }
                is AppResult.Failure -> {
                    logger.logDebug(TAG, "doWork: Expired tile refresh failed: ${refreshResult.message}")
                    // Failures are reported with both counts set to 0 and the failure message
                    // attached.
                    trackCompletion(0, 0, refreshResult.message)
                    refreshResult
                }
            }
        }

        // The attempt count goes along with the result, so the conversion can take retries into
        // account.
        return result.toWorkerResult(workerParams.runAttemptCount)
    }

    /**
     * Every property value is sent as a string. For example, counts of 5 and 2 become "5" and "2".
     */
    private fun trackCompletion(refreshedCount: Int, failedCount: Int, errorMessage: String?) {
        try {
            val properties = buildMap {
                put("worker_name", "ExpiredTileRefreshWorker")
                put("tiles_refreshed_count", refreshedCount.toString())
                put("tiles_failed_count", failedCount.toString())
                put("run_attempt_count", workerParams.runAttemptCount.toString())
                // The error_message key is only present when a message is given, so success events
                // do not include it.
                errorMessage?.let { put("error_message", it) }
            }
            wellsiteAnalytics.trackEvent(AnalyticsEvent.EXPIRED_TILE_REFRESH_COMPLETED, properties)
        } catch (e: Exception) {
            val errorMsg = "Error tracking expired tile refresh completed: ${e.message}"
            Timber.tag(TAG).e(errorMsg)
            // The error is always written to Timber, but it goes to Sentry only when the global
            // flag is on.
            if (AppLogger.sentryEnabled) {
                SentryManager.instance.logError(errorMsg, TAG)
            }
        }
    }

    companion object {
        private const val TAG = "ExpiredTileRefreshWorker"
    }
}
