/*
 * Fetches a paged flow of route summaries for the given list context through the view model's use
 * case, then forwards every page into the caller's collector.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import androidx.paging.PagingData
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import routelist.model.RouteSummaryListContext
import app.util.holder.getOrDefault

class LoadRouteSummaryListFlow(
    private val viewModel: RouteListViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<PagingData<RouteSummary>>, routeListContext: RouteSummaryListContext) {
        val routeSummaryList = viewModel.getRouteSummaryListUseCase.invoke(routeListContext)
        // A failed load falls back to an empty flow
        val routeSummaryFlow = routeSummaryList.getOrDefault(emptyFlow())
        // emitAll collects the source flow in place, so invoke suspends until that flow completes
        // or the caller's coroutine is cancelled.
        collector.emitAll(routeSummaryFlow)
    }
}
