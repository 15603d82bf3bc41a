package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Sets up and starts observing navigation sessions based on the route category.
 * Waits for the session job, then collects sessions of the matching type.
 */
internal suspend fun RouteOverviewViewModel.observeNavigationSessionLauncher(lifecycleScope: CoroutineScope) {
    // The session type is fixed once from the loaded category; later category changes do not
    // switch the observed stream.
    val category = getRouteOverviewCategory()
    val type = routeTypeToSessionType(category)

    logger.logDebug(
        "RouteOverviewViewModel",
        "Setting up session collector for type=$type"
    )

    // Wait until the session job has finished
    mapUpdateJob.join()
    // Collection starts only after sessionJob has completed, so sessions emitted before then are
    // not handled here. Null emissions are dropped and each session runs the collector in
    // lifecycleScope.
    observeNavigationSessionUseCase(type)
        .filterNotNull()
        .onEach { session ->
            observeNavigationSessionCollector(session)
        }
        .launchIn(lifecycleScope)
}
