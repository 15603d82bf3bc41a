package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener

/**
 * Route summaries over the routes repository, handed to the route list cleanup worker.
 */
class RouteSummaryUseCase(
    val routesRepository: RouteListener,
) {
    /** Deletes the cached routes of the given summary ids (numeric route ids as strings). */
    suspend operator fun invoke(routeIds: List<String>) {
        routesRepository.deleteRoutesFromCache(routeIds.mapNotNull { it.toIntOrNull() })
    }
}
