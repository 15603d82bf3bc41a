/*
 * Downloads map tiles for each route ID saved in preferences by an earlier sync, then removes that
 * saved list. doWork skips the download when RouteTileCacheDownloadService reports it is running
 * or when the list is empty. It returns success on every exit, so WorkManager does not retry. Each
 * exit, skipped or finished, reports one analytics event through reportDownloadCompleted. The
 * injected PreferenceObserver must be an AppPreferencesImpl, because doWork casts it to read the
 * IDs.
 */
package com.alsatra.wellsitenavigatorusa.core.data_sync.route

import analytics.tracking.SentryManager
import analytics.tracking.AnalyticsTracker2 as WellsiteAnalytics
import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.domain.tile.DownloadTilesForRouteUseCase
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.preferences.AppPreferencesImpl
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import kotlinx.coroutines.flow.asFlow
import logging.AppLog
import timber.log.Timber

class RouteTileCacheBackgroundDownloadWorker(
    appContext: Context,
    private val workerParams: WorkerParameters,
    private val downloadTilesForRouteUseCase: DownloadTilesForRouteUseCase,
    private val appPreferences: PreferenceObserver,
    private val logger: AppLog,
    private val wellsiteAnalytics: WellsiteAnalytics
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // Check if the download service is already running
        if (RouteTileCacheDownloadService.isRunning) {
            logger.logInfo(TAG, "doWork: Service is already running, aborting download")
            // The saved IDs are left in place here, so a later run can still download them.
            reportDownloadCompleted(routesCount = 0, skippedReason = "service_already_running")
            return Result.success()
        }

        // Check if there are any updated route IDs in preferences to download
        val updatedRouteIds = (appPreferences as AppPreferencesImpl).getRouteCacheSyncUpdatedIds()

        if (updatedRouteIds.isEmpty()) {
            logger.logInfo(TAG, "doWork: No updated route IDs found in preferences, aborting download")
            reportDownloadCompleted(routesCount = 0, skippedReason = "no_updated_routes")
            return Result.success()
        }

        // Routes are handled one at a time in list order, and the progress callback is ignored; if
        // a download throws, doWork exits before the IDs are removed.
        logger.logInfo(TAG, "doWork: Processing ${updatedRouteIds.size} updated routes for tile download")

        // Process each updated route ID
        updatedRouteIds.asFlow().collect { routeId ->
            downloadTilesForRouteUseCase(routeId) { }
        }

        // Clear the updated route IDs after processing
        appPreferences.removeProperty(PreferenceKeys.routeCacheSyncUpdatedIds)

        // Track that the background tile download completed
        reportDownloadCompleted(routesCount = updatedRouteIds.size)

        return Result.success()
    }

    private fun reportDownloadCompleted(
        routesCount: Int,
        skippedReason: String? = null
    ) {
        try {
            // skipped_reason is added only when given, so a finished run with 3 routes sends
            // routes_count "3", its attempt count and no skipped_reason.
            val properties = buildMap {
                put("worker_name", TAG)
                put("routes_count", routesCount.toString())
                put("run_attempt_count", runAttemptCount.toString())
                skippedReason?.let { put("skipped_reason", it) }
            }
            wellsiteAnalytics.trackEvent(AnalyticsEvent.BACKGROUND_TILE_DOWNLOAD_COMPLETED, properties)
        } catch (e: Exception) {
            // A tracking failure is logged, and also sent to Sentry when Sentry is enabled, but it
            // never changes the worker's result.
            val errorMessage = "Error tracking background tile download completed: ${e.message}"
            Timber.tag(TAG).e(errorMessage)
            if (AppLog.sentryEnabled) {
                SentryManager.instance.logError(errorMessage, TAG)
            }
            // Don't fail the work if tracking fails
        }
    }

    companion object {
        private const val TAG = "RouteTileCacheDownloadWorker"
    }
}
