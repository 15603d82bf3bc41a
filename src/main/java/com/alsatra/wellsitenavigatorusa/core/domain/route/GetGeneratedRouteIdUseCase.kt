package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.route.model.NavigationStop
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener

/**
 * The id the routes repository keys a route over these stops by, for a route that has no server
 * id yet.
 */
class GetGeneratedRouteIdUseCase(private val routesRepository: RouteListener) {
    operator fun invoke(stops: List<NavigationStop>): AppResult<String> =
        AppResult.Success(routesRepository.generateRouteIdFromStops(stops))
}
