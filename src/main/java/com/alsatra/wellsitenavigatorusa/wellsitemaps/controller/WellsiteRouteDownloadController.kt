/*
 * Keeps route tile downloads in step with network connectivity and lets callers queue downloads
 * and watch their completion. As soon as an instance is built, a coroutine on its own IO scope
 * collects connectivity changes: Connected checks for pending downloads and starts queue
 * processing, and any other status pauses all downloading routes. Queuing writes a QUEUED
 * RouteDownloadState through the upsert use case and starts queue processing only if that write
 * succeeds; otherwise the route id is published on downloadFailures. Two observer functions turn
 * stored download states into completion flags for one route or into accumulated failed and
 * successful id lists.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteDataSyncUseCase
import com.alsatra.wellsitenavigatorusa.core.data_sync.route.RouteDownloadAction
import com.alsatra.wellsitenavigatorusa.core.domain.connectivity.ObserveConnectivityStatusUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.PauseAllDownloadingRoutesUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.UpsertRouteTilesDownloadUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType
import app.cache.RemoteConfigProvider
import connectivity.ConnectivityStatus
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveAllRouteTilesDownloadsUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.ObserveRouteTilesDownloadUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import logging.AppLog
import app.util.holder.AppResult

class WellsiteRouteDownloadController @Inject constructor(
    private val routeTileCacheSyncManager: RouteDataSyncUseCase,
    private val upsertRouteTilesDownloadUseCase: UpsertRouteTilesDownloadUseCase,
    private val pauseAllDownloadingRoutesUseCase: PauseAllDownloadingRoutesUseCase,
    private val observeConnectivityStatusUseCase: ObserveConnectivityStatusUseCase,
    private val observeAllRouteTilesDownloadUseCase: ObserveAllRouteTilesDownloadsUseCase,
    private val observeRouteTilesDownloadUseCase: ObserveRouteTilesDownloadUseCase,
    dispatcherProvider: DispatcherProvider,
    private val remoteConfigProvider: RemoteConfigProvider
) {
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling the scope and its other
     * children, such as the connectivity collector.
     */
    private val scope = CoroutineScope(dispatcherProvider.io + SupervisorJob())

    init {
        // Runs during construction, so monitoring starts without any separate start call.
        startConnectivityMonitoring()
    }

    private fun startConnectivityMonitoring() {
        scope.launch {
            observeConnectivityStatusUseCase().collect { isConnected ->
                if (isConnected is ConnectivityStatus.Connected) {
                    // Any status other than Connected goes to the else branch and pauses every
                    // downloading route.
                    resumePendingDownloads()
                } else {
                    pauseAllDownloadingRoutesUseCase()
                }
            }
        }
    }

    private suspend fun resumePendingDownloads() {
        // getOrNull turns a failed check into null, so failure and false both skip the resume.
        val hasPending = routeTileCacheSyncManager.hasPendingDownloads().getOrNull()
        if (hasPending == true) {
            AppLog.logInfo(TAG, "resumePendingDownloads: Pending downloads found, launching service")
            routeTileCacheSyncManager.startDownloadQueueWork(
                RouteDownloadAction.START_QUEUE_PROCESSING
            )
        }
    }

    /** Route ids whose download could not be queued (the database write failed). */
    private val mutableDownloadFailures = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * With extraBufferCapacity 1 and no replay, emit does not suspend when no one collects, and
     * the value is dropped; with a collector, one value can wait in the buffer.
     */
    val downloadFailures: SharedFlow<String> = mutableDownloadFailures

    /**
     * Returns nothing to the caller; a failed enqueue is reported only through downloadFailures.
     */
    suspend fun enqueueRouteDownloadViaService(routeIdStr: String, downloadType: RouteTilesDownloadType) {
        if (!enqueueRouteDownloadViaServiceInternal(routeIdStr, downloadType)) {
            mutableDownloadFailures.emit(routeIdStr)
        }
    }

    private suspend fun enqueueRouteDownloadViaServiceInternal(
        routeId: String,
        downloadType: RouteTilesDownloadType
    ): Boolean {
        // Assigned exactly once in each branch of the when below.
        val enqueueSuccess: Boolean

        // Built from the route id, 0, QUEUED status, the given download type and two nulls, then
        // written by the upsert call.
        val downloadState = RouteDownloadState(
            routeId,
            0,
            com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus.QUEUED,
            downloadType,
            null,
            null
        )

        when (val result = upsertRouteTilesDownloadUseCase(downloadState)) {
            is AppResult.Failure -> {
                AppLog.logError(
                    TAG,
                    "enqueueRouteDownloadViaService: Failed to upsert route download to database for route ID: $routeId. Error: ${result.error}"
                )
                enqueueSuccess = false
            }

            is AppResult.Success -> {
                // Queue processing is requested only after the upsert succeeded; a failed write
                // starts nothing.
                routeTileCacheSyncManager.startDownloadQueueWork(
                    startDownloadQueueAction = RouteDownloadAction.START_QUEUE_PROCESSING
                )

                enqueueSuccess = true
            }
        }

        return enqueueSuccess
    }

    /**
     * Emits a pair of state and a completion flag, where DOWNLOADED and FAILED both count as
     * finished.
     */
    fun observeDownloadCompletionStatusInternal(
        routeId: String,
        latestRouteDownloadState: Flow<RouteDownloadState?>?
    ): Flow<Pair<RouteDownloadState?, Boolean>> {
        // A non-null flow from the caller is used as is, and only null falls back to observing the
        // route by id. The scan seed makes the first value (null, false) after the last map; for
        // states QUEUED then DOWNLOADED the output is (null,false), (QUEUED,false),
        // (DOWNLOADED,true). A null state takes the else branch and counts as not finished.
        return (latestRouteDownloadState ?: observeRouteTilesDownloadUseCase(routeId))
            .map { downloadState ->
                when (downloadState?.status) {
                    RouteTilesDownloadStatus.DOWNLOADED, RouteTilesDownloadStatus.FAILED -> downloadState to true
                    else -> downloadState to false
                }
            }
            // Starts with an empty state before the first download state arrives
            .scan(Pair<RouteDownloadState?, Boolean?>(null, null)) { _, downloadCompletion ->
                downloadCompletion
            }
            .catch { e ->
                AppLog.logError(
                    TAG,
                    "observeDownloadCompletionStatus: Error collecting individual download completion state. Error: $e"
                )
                // Placed after scan, so the seed has already gone out; an upstream error ends the
                // flow with (null, true), which collectors see as finished.
                emit(null to true)
            }
            .map { (downloadState, isComplete) ->
                downloadState to (isComplete == true)
            }
    }

    /**
     * Each list from the use case updates two sets carried by scan, starting from empty ones,
     * which go out first as empty lists. For example, [A DOWNLOADED, B FAILED] gives failed [B]
     * and successful [A]; a later [A QUEUED] removes A from both, while B, absent from that list,
     * keeps its earlier place.
     */
    fun observeDownloadCompletionStatuses(): Flow<RouteDownloadStateData> {
        return observeAllRouteTilesDownloadUseCase()
            // Accumulates failed and successful route IDs across emissions
            .scan(emptySet<String>() to emptySet<String>()) { (previousFailedDownloads, previousSuccessfulDownloads), downloadStates ->
                val successfulDownloads = previousSuccessfulDownloads.toMutableSet()
                // Copies keep the previous scan value unchanged; toMutableSet keeps insertion
                // order, which the lists below follow.
                val failedDownloads = previousFailedDownloads.toMutableSet()

                // requireNotNull throws IllegalArgumentException on a null routeId, and the catch
                // below turns that into one emission of two empty lists, after which the flow
                // ends.
                downloadStates.forEach { downloadState ->
                    val downloadedRoute =
                        requireNotNull(downloadState.routeId) { "routeId should not be null here" }

                    when (downloadState.status) {
                        // Only DOWNLOADED is reported as successful; a paused route is not.
                        RouteTilesDownloadStatus.DOWNLOADED -> successfulDownloads.add(
                            downloadedRoute
                        )

                        RouteTilesDownloadStatus.FAILED -> failedDownloads.add(
                            downloadedRoute
                        )

                        else -> {
                            successfulDownloads.remove(
                                downloadedRoute
                            )
                            failedDownloads.remove(
                                downloadedRoute
                            )
                        }
                    }
                }

                failedDownloads to successfulDownloads
            }
            .catch { e: Throwable ->
                AppLog.logError(
                    TAG,
                    "observeDownloadCompletionStatuses: Error collecting list of all download completion states. Error: $e"
                )

                emit(emptySet<String>() to emptySet<String>())
            }
            .map { (failedDownloads, successfulDownloads) ->
                RouteDownloadStateData(
                    failedDownloads = failedDownloads.toList(),
                    successfulDownloads = successfulDownloads.toList()
                )
            }
    }

    companion object {
        /**
         * Tag used by every log call in this class.
         */
        private const val TAG = "WellsiteRouteDownloadController"
    }
}
