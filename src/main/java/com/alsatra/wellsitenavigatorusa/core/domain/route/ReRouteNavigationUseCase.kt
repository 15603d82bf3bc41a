/*
 * Wraps a re-route request in a use case that builds a ReRouteNavigationCatching from itself and
 * the request, then invokes it inside the dispatcher provider's runCatchingOnDefault block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.route.model.RequestReRoute
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener

class ReRouteNavigationUseCase(
    val routesRepository: RouteListener,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(request: RequestReRoute) =
        dispatcherProvider.runCatchingOnDefault {
            // Passes the whole use case rather than only the repository, and invokes the new
            // object at once.
            ReRouteNavigationCatching(this@ReRouteNavigationUseCase, request)()
        }

}
