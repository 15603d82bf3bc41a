/*
 * Reconciles locally cached routes with the server as a WorkManager coroutine worker. It reads the
 * cached route ids with their last-updated values and asks the repository which of them were
 * deleted or updated. It then writes both id lists to preferences, removes deleted routes from the
 * cache and rebuilds updated routes in parallel, up to a limit read from remote config. Analytics
 * events mark the start, the completion and any failure, and a tracking error is only logged. The
 * wrapped block's AppResult is converted into a WorkManager Result that also receives the run
 * attempt count.
 */
package com.alsatra.wellsitenavigatorusa.core.sync.routes

import analytics.tracking.AnalyticsTracker2 as WellsiteAnalytics
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.RemoteConfigKey
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.logging.analytics.data.AnalyticsEvent
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceKeys
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import app.cache.RemoteConfigProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import logging.AppLog
import app.route.model.RequestRouteById
import com.alsatra.wellsitenavigatorusa.core.sync.recording.WellSiteLocalNotificationRepository
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.data_sync.toWorkResult as toWorkerResult

@HiltWorker
class RoutesCacheSyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted private val params: WorkerParameters,
    private val routesRepository: RouteListener,
    private val wellSiteLocalNotificationRepository: WellSiteLocalNotificationRepository,
    private val remoteConfigProvider: RemoteConfigProvider,
    private val appPreferences: PreferenceObserver,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: AppLog,
    private val wellsiteAnalytics: WellsiteAnalytics
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Fires before any work, so every attempt is counted, including attempts that later fail.
        trackSyncStarted()

        // Exceptions thrown inside the block come back as AppResult.Failure
        val result = dispatcherProvider.runCatchingOnDefault {
            logger.logInfo(tag = TAG, message = "doWork: Invalidating routes cache")
            val cachedRouteIds =
                routesRepository.getCachedRouteIdsWithLastUpdated()
            // With no cached routes the run ends here, before the preference writes below, so id
            // lists stored by an earlier run are left unchanged.
            if (cachedRouteIds.isEmpty()) {
                logger.logInfo(tag = TAG, message = "doWork: No cached routes to sync")
                trackSyncCompleted(0, 0)
                return@runCatchingOnDefault AppResult.Success(Unit)
            }

            val deletedAndUpdatedRouteIds =
                routesRepository.getUpdateAndDeletedRouteIds(cachedRouteIds)
            // Each list is stored as comma-joined longs, for example deleted ids 12 and 7 become
            // "12,7". An empty list removes the key instead. The preference is written before the
            // cache delete, so if the delete throws, the stored list still names those ids.
            if (deletedAndUpdatedRouteIds.deletedIds.isEmpty()) {
                appPreferences.removeProperty(PreferenceKeys.routeCacheSyncDeletedIds)
            } else {
                appPreferences.putString(
                    PreferenceKeys.routeCacheSyncDeletedIds,
                    deletedAndUpdatedRouteIds.deletedIds.map { it.toLong() }
                        .joinToString(separator = ",")
                )
                routesRepository.deleteRoutesFromCache(deletedAndUpdatedRouteIds.deletedIds)
            }

            if (deletedAndUpdatedRouteIds.updatedIds.isEmpty()) {
                appPreferences.removeProperty(PreferenceKeys.routeCacheSyncUpdatedIds)
            } else {
                appPreferences.putString(
                    PreferenceKeys.routeCacheSyncUpdatedIds,
                    deletedAndUpdatedRouteIds.updatedIds.map { it.toLong() }
                        .joinToString(separator = ",")
                )
                // coroutineScope waits for all children. If one child throws, its siblings are
                // cancelled and the exception propagates, so the whole block becomes an
                // AppResult.Failure.
                coroutineScope {
                    val cacheSyncParallelRequestsCount =
                        remoteConfigProvider.readInt(RemoteConfigKey.CACHE_SYNC_PARALLEL_REQUESTS_COUNT)
                    // The semaphore caps concurrent fetches. With a value of 3 and 10 updated ids,
                    // at most 3 run at a time. A value of zero or below makes the Semaphore
                    // constructor throw, which ends the run as a Failure.
                    val semaphore = Semaphore(cacheSyncParallelRequestsCount)

                    deletedAndUpdatedRouteIds.updatedIds.map { routeId ->
                        async {
                            semaphore.withPermit {
                                // A route without details throws IllegalStateException, which
                                // cancels the other fetches and fails the whole sync.
                                val route = routesRepository.getOrFetchRouteDetails(routeId) ?: error("No details for route $routeId")
                                val routeRequest = RequestRouteById(
                                    routeId = routeId,
                                    location = null,
                                    name = route.name,
                                    description = route.description,
                                    canNavigate = route.canNavigate
                                )
                                logger.logInfo(
                                    tag = "CacheRouteWithIdWorker",
                                    message = "doWork: request: $routeRequest"
                                )
                                // The route is rebuilt from its id plus the stored name,
                                // description and canNavigate flag, and the result replaces the
                                // entry in the multi-stop cache.
                                val routeResult = routesRepository.navigateByRouteId(routeRequest)
                                routesRepository.updateRouteInMultiStopCache(routeResult, true)
                            }
                        }
                    }.awaitAll()
                }
            }

            logger.logInfo(tag = TAG, message = "doWork: Routes sync successful.")
            // The counts are the sizes of the two id lists. Reaching this line means every update
            // fetch finished without throwing.
            trackSyncCompleted(
                updatedRoutesCount = deletedAndUpdatedRouteIds.updatedIds.size,
                deletedRoutesCount = deletedAndUpdatedRouteIds.deletedIds.size
            )
            return@runCatchingOnDefault AppResult.Success(Unit)
        }

        // Only failures are reported here; a Success skips straight to the conversion. A null
        // message is sent as an empty string.
        if (result is AppResult.Failure) {
            try {
                val properties = mapOf(
                    "worker_name" to "RoutesCacheSyncWorker",
                    "error_message" to result.message.orEmpty(),
                    "run_attempt_count" to params.runAttemptCount.toString()
                )
                wellsiteAnalytics.trackEvent(
                    AnalyticsEvent.ROUTE_CACHE_SYNC_FAILED,
                    properties
                )
            } catch (e: Exception) {
                logger.logDebug(
                    tag = TAG,
                    message = "Error tracking route cache sync failed: ${e.message}"
                )
            }
        }

        // The attempt count is passed along, so the conversion to Success, Retry or Failure can
        // take the number of runs so far into account.
        return result.toWorkerResult(runAttemptCount = params.runAttemptCount)
    }

    /**
     * Any exception from the analytics call is caught and logged at debug level, so tracking can
     * never fail the worker.
     */
    private fun trackSyncStarted() {
        try {
            val properties = mapOf(
                "worker_name" to "RoutesCacheSyncWorker",
                "run_attempt_count" to params.runAttemptCount.toString()
            )
            wellsiteAnalytics.trackEvent(
                AnalyticsEvent.ROUTE_CACHE_SYNC_STARTED,
                properties
            )
        } catch (e: Exception) {
            logger.logDebug(tag = TAG, message = "Error tracking route cache sync started: ${e.message}")
        }
    }

    /**
     * Called both from the empty-cache path with 0 and 0 and after a full sync; exceptions are
     * swallowed the same way as in trackSyncStarted.
     */
    private fun trackSyncCompleted(updatedRoutesCount: Int, deletedRoutesCount: Int) {
        try {
            val properties = mapOf(
                "worker_name" to "RoutesCacheSyncWorker",
                "updated_routes_count" to updatedRoutesCount.toString(),
                "deleted_routes_count" to deletedRoutesCount.toString(),
                "run_attempt_count" to params.runAttemptCount.toString()
            )
            wellsiteAnalytics.trackEvent(
                AnalyticsEvent.ROUTE_CACHE_SYNC_COMPLETED,
                properties
            )
        } catch (e: Exception) {
            logger.logDebug(tag = TAG, message = "Error tracking route cache sync completed: ${e.message}")
        }
    }

    /**
     * The notification channel is created before the sync notification is built, because the
     * notification is shown on that channel when WorkManager runs this work in the foreground.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        wellSiteLocalNotificationRepository.createNotificationChannel()
        return ForegroundInfo(
            100,
            wellSiteLocalNotificationRepository.createSyncNotification()
        )
    }

    companion object {
        /**
         * Used for all log lines in this worker except the per-route request log, which uses its
         * own tag.
         */
        private const val TAG = "RoutesCacheSyncWorker"
    }
}
