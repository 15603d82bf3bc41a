/*
 * Updates stored route summaries for a list of integer route ids through the route list
 * repository, inside the dispatcher provider's runCatchingOnDefault block.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import app.util.holder.AppResult
import javax.inject.Inject
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class UpdateRouteSummaryUseCase @Inject constructor(
    private val routeListRepository: RouteListRepositoryCore,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(routeIds: List<Int>): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // The repository call's return value is wrapped in AppResult.Success before the block
            // returns it.
            AppResult.Success(routeListRepository.updateRouteSummaries(routeIds))
        }
}
