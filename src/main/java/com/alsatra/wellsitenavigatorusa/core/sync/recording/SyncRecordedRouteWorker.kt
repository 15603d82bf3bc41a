/*
 * Uploads one locally stored recorded route, named by the "routeId" input string, to the remote
 * side from a WorkManager coroutine worker. doWork reads the id, then sync loads the DradeTo from
 * DradeToCallback and takes the update path when it already has a recordedRouteId or the create
 * path when it does not; both paths end by marking the local route SYNCED and sending a success
 * analytics event. The AppResult from sync is mapped to a WorkManager Result together with the run
 * attempt count, while an exception that escapes it is reported as a failure event and rethrown.
 * getForegroundInfo supplies the notification used when the work runs in the foreground.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.recording

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import analytics.tracking.AnalyticsTracker2
import app.dradeto.serialization.DradeTo
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToSyncStatus
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import logging.AppLog
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository

class SyncRecordedRouteWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val dispatcherProvider: DispatcherProvider,
    private val dradeToRepository: DradeToCallback,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val wellsiteAnalytics: AnalyticsTracker2,
    private val logger: AppLog
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing id fails at once, with no analytics event, because there is no route to look
        // up.
        val routeId = inputData.getString("routeId") ?: return Result.failure()

        return try {
            sync(routeId = routeId).toWorkResult(params.runAttemptCount)
        } catch (e: Exception) {
            // Track sync failure
            trackRecordedRouteSyncFailed(routeId, e)
            // Rethrowing after tracking hands the exception on to the caller of doWork rather than
            // turning it into a Result here.
            throw e
        }
    }

    /**
     * The body runs through runCatchingOnDefault on the dispatcherProvider, and it reaches
     * AppResult.Success(Unit) only once the chosen create or update path returns without throwing.
     */
    private suspend fun sync(routeId: String): AppResult<Unit> = dispatcherProvider.runCatchingOnDefault {
        logger.logInfo(SYNC_RECORDED_ROUTE_WORKER, "sync: routeId: $routeId")
        val recordedRoute = dradeToRepository.getDradeTo(uuid = routeId)
        // A route that is already SYNCED is only logged as a warning, and it still goes through
        // the full sync below.
        if (recordedRoute.syncStatus == DradeToSyncStatus.SYNCED) {
            logger.logWarning(SYNC_RECORDED_ROUTE_WORKER, "sync: synced routeId: $routeId scheduled for sync again")
        }
        val recordedRouteId = recordedRoute.recordedRouteId
        // A non-null recordedRouteId selects the update path, which reuses that id, and a null id
        // selects the create path, which obtains a new one.
        if (recordedRouteId != null) {
            updateRecordedRoute(recordedRoute, routeId, recordedRouteId)
        } else {
            createRecordedRoute(recordedRoute, routeId)
        }
        AppResult.Success(Unit)
    }

    private suspend fun updateRecordedRoute(
        recordedRoute: DradeTo,
        routeId: String,
        remoteId: Int,
    ) {
        // The remote update runs first, so the local status is set to SYNCED only after it
        // returns; if it throws, the status is left untouched and the exception leaves sync.
        dradeToRepository.updateRemoteRecordedRoute(recordedRoute)
        logger.logInfo(SYNC_RECORDED_ROUTE_WORKER, "sync: routeId: $routeId synced")
        dradeToRepository.updateSyncStatus(
            uuid = routeId, recordedRouteId = remoteId, syncStatus = DradeToSyncStatus.SYNCED
        )
        trackRecordedRouteSynced(recordedRoute, routeId)
    }

    private suspend fun createRecordedRoute(
        recordedRoute: DradeTo,
        routeId: String,
    ) {
        val remoteId = dradeToRepository.createRemoteRecordedRoute(recordedRoute)
        logger.logInfo(SYNC_RECORDED_ROUTE_WORKER, "sync: routeId: $routeId synced")
        // Only a positive remote id is stored. If the call returns 0, an error is logged and
        // error() throws IllegalStateException, so no SYNCED status and no success event are
        // recorded.
        if (remoteId > 0) {
            dradeToRepository.updateSyncStatus(
                uuid = routeId, recordedRouteId = remoteId, syncStatus = DradeToSyncStatus.SYNCED
            )
            trackRecordedRouteSynced(recordedRoute, routeId)
        } else {
            AppLog.logError(SYNC_RECORDED_ROUTE_WORKER, "sync: Failed to sync routeId: $routeId")
            error("Failed to sync routeId: $routeId")
        }
    }

    override suspend fun getForegroundInfo(): ForegroundInfo {
        // The channel is set up before any notification is built on it.
        wellSiteLocalNotificationRepository.ensureChannel()

        // From Android Q (API 29) the DATA_SYNC foreground-service type is passed as well; older
        // versions use the two-argument ForegroundInfo constructor, which takes no type.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                SYNC_DATA_WORK_ID,
                wellSiteLocalNotificationRepository.createNotification(
                    channelId = WELL_SITE_SYNC_CHANNEL_ID,
                    title = R.string.well_site_sync_title,
                    message = R.string.well_site_sync_description
                ),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            ForegroundInfo(
                SYNC_DATA_WORK_ID,
                wellSiteLocalNotificationRepository.createNotification(
                    channelId = WELL_SITE_SYNC_CHANNEL_ID,
                    title = R.string.well_site_sync_title,
                    message = R.string.well_site_sync_description
                )
            )
        }
    }

    private fun trackRecordedRouteSynced(recordedRoute: DradeTo, routeId: String) {
        // Tracking exceptions are caught and logged, so a failed analytics call does not fail a
        // sync that has already been stored.
        try {
            wellsiteAnalytics.trackEvent(
                event = AnalyticsEvent.RECORDED_ROUTE_SYNCED,
                mapOf(
                    ANALYTICS_PARAM_ROUTE_ID to routeId,
                    ANALYTICS_PARAM_ROUTE_NAME to recordedRoute.name
                )
            )
        } catch (e: Exception) {
            AppLog.logError(SYNC_RECORDED_ROUTE_WORKER, "Error tracking recorded route synced: ${e.message}")
        }
    }

    private suspend fun trackRecordedRouteSyncFailed(routeId: String, exception: Exception) {
        try {
            // Get current route name for context
            val routeName = try {
                // The route is loaded again only to get its name; if that lookup also throws,
                // "Unknown" is used so the failure event is still sent.
                dradeToRepository.getDradeTo(uuid = routeId).name
            } catch (e: Exception) {
                ANALYTICS_VALUE_UNKNOWN
            }

            wellsiteAnalytics.trackEvent(
                event = AnalyticsEvent.RECORDED_ROUTE_SYNC_FAILED,
                mapOf(
                    ANALYTICS_PARAM_ROUTE_ID to routeId,
                    ANALYTICS_PARAM_ROUTE_NAME to routeName,
                    ANALYTICS_PARAM_ERROR_TYPE to ANALYTICS_VALUE_SYNC_FAILURE,
                    ANALYTICS_PARAM_ERROR_MESSAGE to (exception.message
                        ?: ANALYTICS_VALUE_UNKNOWN_SYNC_ERROR),
                    ANALYTICS_PARAM_CONNECTION_STATUS to ANALYTICS_VALUE_ONLINE
                )
            )
        } catch (e: Exception) {
            AppLog.logError(SYNC_RECORDED_ROUTE_WORKER, "Error tracking recorded route sync failed: ${e.message}")
        }
    }

    companion object {
        /**
         * This tag is passed to each log call made in this worker.
         */
        private const val SYNC_RECORDED_ROUTE_WORKER = "SyncRecordedRouteWorker"

        /**
         * This id is given to ForegroundInfo in both branches of getForegroundInfo.
         */
        private const val SYNC_DATA_WORK_ID = 104
        private const val WELL_SITE_SYNC_CHANNEL_ID = "sync_tasks"

        // Analytics constants
        private const val ANALYTICS_PARAM_ROUTE_ID = "route_id"
        private const val ANALYTICS_PARAM_ROUTE_NAME = "route_name"
        private const val ANALYTICS_PARAM_ERROR_TYPE = "error_type"
        private const val ANALYTICS_PARAM_ERROR_MESSAGE = "error_message"
        private const val ANALYTICS_PARAM_CONNECTION_STATUS = "connection_status"
        private const val ANALYTICS_VALUE_UNKNOWN = "Unknown"
        private const val ANALYTICS_VALUE_SYNC_FAILURE = "sync_failure"
        private const val ANALYTICS_VALUE_UNKNOWN_SYNC_ERROR = "Unknown sync error"
        private const val ANALYTICS_VALUE_ONLINE = "online"
    }
}
