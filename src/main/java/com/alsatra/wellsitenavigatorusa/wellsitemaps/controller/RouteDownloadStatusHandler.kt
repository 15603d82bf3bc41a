/*
 * Turns a route's tile-download state into a single dialog or success result and passes it to a
 * callback supplied by the caller. invoke picks a handler by status. Each handler looks up the
 * cached route and builds a result that carries the route name, using an empty string when the
 * name is null. When the route is not cached, or the status is anything else, nothing is emitted.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.core.domain.route.GetCachedRouteByIdUseCase
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus
import download.DownloadStatusResult
import download.ShowRouteDownloadFailedDialog
import download.ShowRouteDownloadFailedDueToStorageDialog
import download.ShowRouteDownloadIncompleteDialog
import download.ShowRouteDownloadSuccess
import download.ShowRoutePartiallyDownloadedDialog
import app.route.model.Route

class RouteDownloadStatusHandler(
    private val getCachedRouteByIdUseCase: GetCachedRouteByIdUseCase
) {

    /**
     * An id that parses as an Int, such as "42", goes to the numeric lookup; any other string,
     * such as "abc" or a number out of Int range, goes to invokeForDynamicRoute.
     */
    private suspend fun getRouteByAnyId(id: String): Route? {
        val intId = id.toIntOrNull()

        return if (intId != null) {
            getCachedRouteByIdUseCase(intId).getOrNull() as Route?
        } else {
            getCachedRouteByIdUseCase.invokeForDynamicRoute(id).getOrNull() as Route?
        }
    }



    private suspend fun handleDownloadFailure(state: RouteDownloadState): DownloadStatusResult? {
        val route = getRouteByAnyId(state.routeId) ?: return null
        val routeName = route.name ?: ""

        // A storage failure wins over the retry count, so OUT_OF_STORAGE at 12 attempts still
        // shows the storage dialog. Otherwise 10 or more attempts shows the incomplete dialog, and
        // 0 to 9 attempts show the plain failure dialog.
        return if (state.failureReason == DownloadFailureReason.OUT_OF_STORAGE) {
            ShowRouteDownloadFailedDueToStorageDialog(routeName)
        } else if (state.attempts >= 10) {
            // Retry limit reached
            ShowRouteDownloadIncompleteDialog(routeName)
        } else {
            ShowRouteDownloadFailedDialog(routeName)
        }
    }

    private suspend fun handleDownloadSuccess(state: RouteDownloadState): DownloadStatusResult? {
        val route = getRouteByAnyId(state.routeId) ?: return null
        val routeName = route.name ?: ""

        return ShowRouteDownloadSuccess(routeName)
    }


    private suspend fun handlePartiallyDownloadedRoute(state: RouteDownloadState): DownloadStatusResult? {
        val route = getRouteByAnyId(state.routeId) ?: return null
        val routeName = route.name ?: ""

        return ShowRoutePartiallyDownloadedDialog(
            routeId = state.routeId,
            routeName = routeName,
            tileTypeDownloadResults = state.tileTypeDownloadResults.orEmpty(),
        )
    }

    suspend operator fun invoke(
        state: RouteDownloadState,
        onStatus: suspend (DownloadStatusResult) -> Unit,
    ) {
        // The elvis return skips onStatus both for unhandled statuses and when a handler's route
        // lookup yields null.
        val routeDownloadStatusResult =
            when (state.status) {
                RouteTilesDownloadStatus.FAILED -> handleDownloadFailure(state)
                RouteTilesDownloadStatus.DOWNLOADED -> handleDownloadSuccess(state)
                RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED -> handlePartiallyDownloadedRoute(state)
                else -> null
            } ?: return

        onStatus(routeDownloadStatusResult)
    }
}
