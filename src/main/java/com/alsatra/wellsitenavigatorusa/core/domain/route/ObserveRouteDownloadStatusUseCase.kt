package com.alsatra.wellsitenavigatorusa.core.domain.route

import com.alsatra.wellsitenavigatorusa.core.repository.routes.RouteListener
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import kotlinx.coroutines.flow.Flow

/** A cached route's download status each time it changes; null while the route is not cached. */
class ObserveRouteDownloadStatusUseCase(private val routesRepository: RouteListener) {
    operator fun invoke(routeId: Int): Flow<RouteDownloadStatus?> = routesRepository.observeRouteDownloadStatus(routeId)
}
