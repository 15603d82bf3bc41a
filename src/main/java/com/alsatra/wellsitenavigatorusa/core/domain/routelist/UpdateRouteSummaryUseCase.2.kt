/*
 * Passes a list of route summaries to the repository's upsert in a single call, wrapped in
 * runCatchingOnDefault with the injected dispatcher provider, and returns the resulting AppResult.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.routelist

import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault
import com.alsatra.wellsitenavigatorusa.core.repository.routelist.RouteListRepositoryCore
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary

class UpdateRouteSummaryUseCase(
    private val routeListRepository: RouteListRepositoryCore,
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(routeSummaryList: List<RouteSummary>) : AppResult{
        return runCatchingOnDefault(dispatcherProvider) {
             // The whole list goes to the repository at once. What happens with an empty list or
             // with duplicate summaries depends on upsertRouteSummary.
             routeListRepository.upsertRouteSummary(routeSummaryList)
        }

    }
}
