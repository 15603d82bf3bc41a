/*
 * Reads the id and update time of every route from the route list repository and wraps the list in
 * AppResult, running the read inside the dispatcher provider's runCatchingOnDefault helper.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteIdAndUpdatedAt
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class GetAllRouteIdsAndUpdatedAtASCUseCase(
    private val routeListRepository: RouteListRepositoryCore,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * Takes no arguments, and the list comes back in the order the repository returns it, wrapped
     * unchanged in AppResult.Success.
     */
    suspend operator fun invoke(): AppResult<List<RouteIdAndUpdatedAt>> {
        return dispatcherProvider.runCatchingOnDefault {
            AppResult.Success(routeListRepository.getAllRouteIdsAndUpdatedAtASC())
        }
    }
}
