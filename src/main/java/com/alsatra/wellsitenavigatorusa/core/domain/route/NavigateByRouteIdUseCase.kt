/*
 * Starts navigation for a route request by id. It logs the request, asks the routes repository to
 * build the route, and then clears the sync manager's reroute state for that route id before
 * wrapping the route in Success. The whole sequence runs as one block passed to the dispatcher
 * provider's runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.route.model.RequestRouteById
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RouteSyncManager
import logging.AppLog

/**
 * Use case for navigating to a route by its ID.
 */

class NavigateByRouteIdUseCase (
    private val routesRepository: RouteListener,
    private val routeSyncManager: RouteSyncManager,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(requestRouteById: RequestRouteById): ValueHolder<*> = dispatcherProvider.runCatchingOnDefault {
        AppLog.logError(javaClass.simpleName, requestRouteById.toString())
        // First, fetch the route from the main repository.
        val route = (routesRepository as RoutesRepositoryImpl).navigateByRouteId(requestRouteById)
        // This runs only after navigateByRouteId returns, so if that call throws, the block stops
        // and the existing reroute state for the route is left in place.
        routeSyncManager.clearRerouteState(requestRouteById.routeId)
        Success(route)
    }
}
