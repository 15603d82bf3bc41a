/*
 * Performs a re-route through the use case's routes repository and wraps the repository's result
 * in AppResult.Success.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import com.alsatra.wellsitenavigatorusa.core.repository.routes.RoutesRepositoryImpl
import app.util.holder.AppResult
import app.route.model.RequestReRoute

internal class ReRouteNavigationCatching(
    private val reRouteNavigationUseCase: ReRouteNavigationUseCase,
    private val requestReRoute: RequestReRoute,
) {
    /**
     * The repository is cast to RoutesRepositoryImpl, so any other implementation throws
     * ClassCastException. Errors from the call are not caught here and reach the caller.
     */
    suspend operator fun invoke(): AppResult<*> =
        AppResult.Success(value = (reRouteNavigationUseCase.routesRepository as RoutesRepositoryImpl).reRouteNavigation(requestReRoute))
}
