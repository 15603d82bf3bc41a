/*
 * Deletes tile-download queue entries with status DOWNLOADED or PARTIALLY_DOWNLOADED whose route
 * no longer exists. invoke fetches those entries from the tile repository and checks each entry's
 * routeId against the ids of every route in the route repository. It then deletes each unmatched
 * entry by its route id. Any exception other than cancellation is logged and returned as a Failure
 * instead of being thrown.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus

import logging.AppLog as Logger

import com.alsatra.wellsitenavigatorusa.core.domain.tile.ResultTypes

import timber.log.Timber

import analytics.tracking.SentryManager

import java.util.concurrent.CancellationException

/**
 * Use case for removing completed download queue entries whose route no longer exists.
 */
class CleanupOrphanedDownloadQueueEntriesUseCase(
    private val tileRepository: TileRepositoryImpl,
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DispatcherProvider,
) {
    companion object {
        /**
         * Only finished downloads are considered, so queued, downloading, paused or failed entries
         * are kept even when their route is gone.
         */
        private val completedStatuses = listOf(
            RouteTilesDownloadStatus.DOWNLOADED,
            RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED,
        )
    }

    suspend operator fun invoke(): ResultTypes<Unit> {
        return try {
            dispatcherProvider.runOnDefault {
                // Get the completed download queue entries
                val allEntriesResult = tileRepository.getAllRouteRequests(
                    status = completedStatuses
                )
                // A non-success query result ends the block early and becomes invoke's result
                // as-is, so nothing is deleted.
                if (allEntriesResult !is ResultTypes.Success) {
                    return@runOnDefault allEntriesResult as ResultTypes.Failure
                }

                val orphanedEntryIds = mutableListOf<String>()

                // Check each entry to see if corresponding route still exists
                allEntriesResult.data.forEach { entry ->
                    val routeExists = routesRepository.selectAll().any { route ->
                        route.id.toString() == entry.routeId
                    }

                    // Matching uses route.id.toString(), so a route with id 42 matches an entry
                    // whose routeId is "42".
                    if (!routeExists) {
                        orphanedEntryIds.add(entry.routeId)
                    }
                }

                // Delete orphaned entries
                if (orphanedEntryIds.isNotEmpty()) {
                    orphanedEntryIds.forEach { routeId ->
                        tileRepository.deleteRouteRequestById(routeId)
                    }
                }

                ResultTypes.Success(Unit)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled coroutine stops instead of being
            // reported as a Failure by the catch below.
            throw e
        } catch (error: Exception) {
            val message = formatErrorMessage(
                throwable = error,
                tag = "DispatcherProvider",
            )
            Timber.tag("DispatcherProvider").error(message)
            // Sentry gets the message only when Logger.sentryEnabled is set, while Timber logs it
            // every time.
            if (Logger.sentryEnabled) {
                SentryManager.logError(message, "DispatcherProvider")
            }
            ResultTypes.Failure(message)
        }
    }
}
