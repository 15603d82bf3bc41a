/*
 * Reads each route id with its update time from the route list repository's ascending query and
 * returns the list as the AppResult of runCatchingOnDefault.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteIdAndUpdatedAt
import app.util.holder.AppResult
import javax.inject.Inject

class GetAllRouteIdsAndUpdatedAtASCUseCase @Inject constructor(
    private val routeListRepository: RouteListRepositoryCore,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    /**
     * Takes no arguments, so each call queries the repository again.
     */
    suspend operator fun invoke(): AppResult<List<RouteIdAndUpdatedAt>> =
        dispatcherProvider.runCatchingOnDefault {
            routeListRepository.getAllRouteIdsAndUpdatedAtASC()
        }
}
