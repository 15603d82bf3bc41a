package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observes download status for the current route ID, falling back to the generated route ID.
 *
 * Waits for the pending job before resolving the route ID.
 * Side effects: Launches collectors for download status updates.
 * Threading: Runs within the provided scope and uses viewModelScope internally.
 */
internal suspend fun RouteOverviewViewModel.observeDownloadStatusForRoute(scope: CoroutineScope) {
    // Waiting on the pending job lets it set the route ID before it is read here.
    mapUpdateJob.join()
    val routeId = stateFlow.value.routeId?.toString()
        ?: stateFlow.value.generatedRouteId
            ?: return

    scope.launch { collectRouteDownloadStatus(routeId) }
    // This collector runs in viewModelScope, so it outlives the passed scope.
    viewModelScope.launch { observeRouteDownloadFlows(routeId) }
}
