/*
 * Adapts a flow of paged local route summaries for the list screen. Each emitted PagingData goes
 * through the repository's routeSummaryWithDescription and is forwarded downstream as summary and
 * description pairs.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.paging.PagingData
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.coroutines.flow.FlowCollector
import app.cache.local.LocalRouteSummary

internal class RecordedRoutesPagingCollector(
    private val downstream: FlowCollector<PagingData<Pair<LocalRouteSummary, TextResource>>>,
    private val repository: RouteListRepositoryCore
) : FlowCollector<PagingData<LocalRouteSummary>> {

    /**
     * Nothing is buffered; each page set is passed on as soon as it arrives.
     */
    override suspend fun emit(value: PagingData<LocalRouteSummary>) {
        downstream.emit(
            repository.routeSummaryWithDescription(value)
        )
    }
}
