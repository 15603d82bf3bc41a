/*
 * Looks up a route in the routes repository, by numeric id through invoke or by a string id
 * through invokeForDynamicRoute, and wraps what the repository returns in Success. Both paths hand
 * their lookup block to the dispatcher provider's runCatchingOnDefault, and its result is what the
 * caller receives.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult.Success
import app.util.holder.AppResult as ValueHolder
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

/**
 * Use case for retrieving a cached route by its ID.
 */
class GetCachedRouteByIdUseCase(
    private val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    suspend operator fun invoke(routeId: Int): ValueHolder<*> = dispatcherProvider.runCatchingOnDefault {
        val cachedRoute = (routesRepository as RoutesRepositoryImpl).getCachedRoute(routeId)
        Success(cachedRoute)
    }

    /**
     * Follows the same flow as invoke, but the key is a string id and the read goes through
     * getCachedSingleStopRoute.
     */
    suspend fun invokeForDynamicRoute(generatedId: String): ValueHolder<*> = dispatcherProvider.runCatchingOnDefault {
        val cachedRoute = (routesRepository as RoutesRepositoryImpl).getCachedSingleStopRoute(generatedId)
        Success(cachedRoute)
    }
}
