/*
 * Builds a route from a list of stops and starts navigation along it, delegating to the routes
 * repository's navigateByStops and wrapping the returned route in Success inside
 * runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.route.model.RequestRouteByStops
import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

/**
 * Use case for navigating to a route that is created based on list of stops.
 */
class NavigateByStopsUseCase(
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * Unlike NavigateByRouteIdUseCase, this path does not involve a sync manager, so no reroute
     * state is cleared after the route is built.
     */
    suspend operator fun invoke(requestRouteByStops: RequestRouteByStops): ValueHolder<*> = dispatcherProvider.runCatchingOnDefault {
        val route = (routesRepository as RoutesRepositoryImpl).navigateByStops(requestRouteByStops)
        Success(route)
    }
}
