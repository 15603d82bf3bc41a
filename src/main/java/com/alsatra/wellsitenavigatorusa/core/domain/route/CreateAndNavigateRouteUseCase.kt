/*
 * Sends a route creation request to the routes repository and requires the returned route to carry
 * an id. It then starts syncing that route by id, but only when the request has a user location.
 * The work is wrapped by runCatchingOnDefault to build the returned AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.route.model.RequestCreateRoute
import app.route.model.Route as ResponseCreateRoute
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepository
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.sync.routes.RouteSyncManager

/**
 * Creates the route through the repository and, when the request carries a user location,
 * starts syncing the created route.
 */
class CreateAndNavigateRouteUseCase(
    private val routesRepository: RoutesRepository,
    private val routeSyncManager: RouteSyncManager,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(
        request : RequestCreateRoute
    ): AppResult<ResponseCreateRoute> = dispatcherProvider.runCatchingOnDefault {

        val route = routesRepository.createRoute(request)
        // When the id is null, checkNotNull throws IllegalStateException with this message. It
        // runs before the sync, so syncRoute never gets a null id.
        checkNotNull(route.id) { "Route returned by createOrUpdate did not have an id." }

        // A request without a user location still returns Success, but the route is not synced.
        if (request.userLocation != null) {
            routeSyncManager.syncRoute(route.id!!)
        }

        AppResult.Success(route)
    }
}
