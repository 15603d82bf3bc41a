/*
 * Deletes a batch of routes by id through the route list repository and returns an AppResult,
 * running the call inside the dispatcher provider's runCatchingOnDefault helper.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class DeleteRouteSummaryUseCase(
    private val routeListRepository: RouteListRepositoryCore,
    private val dispatcherProvider: DefaultDispatcherProvider,
) {
    /**
     * The id list is passed through unchanged, and the repository's Unit result is wrapped in
     * AppResult.Success.
     */
    suspend operator fun invoke(routeIds: List<String>): AppResult<Unit> {
        return dispatcherProvider.runCatchingOnDefault {
            AppResult.Success(routeListRepository.deleteRoutesByIds(routeIds))
        }
    }
}
