package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import datetime.DateTimeRepository
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.DradeToCallback
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Checks synced route recordings for remote changes.
 *
 * It:
 * 1) Loads all synced recordings from the repository.
 * 2) Keeps only recordings with a recordedRouteId (> 0 required).
 * 3) Maps each recording to a pair: (recordedRouteId, updatedAt as LocalDateTime in UTC).
 * 4) Asks the routes repository which of these routes were updated or deleted on the remote.
 * 5) Deletes removed route recordings in a separately launched coroutine and
 *    fetches and stores the updated ones.
 */
class CheckSyncedDradeToUpdates(
    private val routesRepository: RouteListener,
    private val dradeToRepository: DradeToCallback,
    private val dateTimeRepository: DateTimeRepository,
    private val dispatcherProvider: DispatcherProvider
) {
    suspend operator fun invoke() = dispatcherProvider.runCatchingOnDefault {
        val recordings = dradeToRepository.getSyncedRouteRecordings()
        // A null recordedRouteId counts as 0 and is dropped along with zero and negative ids,
        // which makes the !! below unable to fail.
        val routeIdsWithTimestamps = recordings.filter { (it.recordedRouteId ?: 0) > 0 }
            .map {
                Pair(
                    it.recordedRouteId!!,
                    dateTimeRepository.convertEpochMillisToLocalDateTime(it.updatedAt)
                )
            }
        // With nothing to compare, the remote query is skipped and success is returned at once.
        if (routeIdsWithTimestamps.isEmpty()) {
            return@runCatchingOnDefault AppResult.Success(Unit)
        }
        val updatedAndDeleted =
            routesRepository.getUpdateAndDeletedRouteIds(routeIdsWithTimestamps)
        if (updatedAndDeleted.deletedIds.isNotEmpty()) {
            // Deletions run as a child of the runCatchingOnDefault scope, so they go on alongside
            // the fetch of updated ids.
            launch {
                updatedAndDeleted.deletedIds.map {
                    // Each deleted id gets its own async call, and awaitAll waits for all of them.
                    async { dradeToRepository.deleteDradeTo(it) }
                }.awaitAll()
            }
        }
        // Only ids the remote reports as updated are fetched again; an empty set makes no request.
        if (updatedAndDeleted.updatedIds.isNotEmpty()) {
            dradeToRepository.fetchAndSaveRouteRecordingsForIds(updatedAndDeleted.updatedIds)
        }
        AppResult.Success(Unit)
    }
}

/** The route list screen and the graph name this use case with this name. */
typealias CheckSyncedDradeToUpdatesUseCase = CheckSyncedDradeToUpdates
