/*
 * Fetches one route by numeric id from the routes repository and wraps it in Success, running the
 * lookup inside the dispatcher provider's runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

/**
 * Use case for retrieving a route by its ID.
 */
class GetRouteByIdUseCase(
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(routeId: Int, navigationRouteType: NavigationRouteType): ValueHolder<*> = dispatcherProvider.runCatchingOnDefault {
        // The injected RouteListener is cast to RoutesRepositoryImpl here, so it must be that
        // implementation; any other listener makes the cast throw a ClassCastException inside the
        // block.
        val route = (routesRepository as RoutesRepositoryImpl).getRouteById(routeId)
        Success(route)
    }
}
