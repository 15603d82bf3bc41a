/*
 * Deletes route summaries by id, passing the call to the route list repository inside the
 * dispatcher provider's runCatchingOnDefault block and returning that block's AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import app.util.holder.AppResult
import javax.inject.Inject

class DeleteRouteSummaryUseCase @Inject constructor(
    private val routeListRepository: RouteListRepositoryCore,
    private val dispatcherProvider: DefaultDispatcherProvider
) {
    suspend operator fun invoke(routeIds: List<String>): AppResult<Unit> =
        dispatcherProvider.runCatchingOnDefault {
            // The whole id list goes to the repository in a single call.
            routeListRepository.deleteRouteSummaries(routeIds)
        }
}
