/*
 * Wraps a downstream collector so that each PagingData of local route summaries is passed through
 * the repository's routeSummaryWithDescription and emitted downstream as summary and description
 * pairs.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.paging.PagingData
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import kotlinx.coroutines.flow.FlowCollector
import app.cache.local.LocalRouteSummary

internal class RecordedRoutesSearchPagingCollector(
    private val downstream: FlowCollector<PagingData<Pair<LocalRouteSummary, TextResource>>>,
    private val repository: RouteListRepositoryCore
) : FlowCollector<PagingData<LocalRouteSummary>> {

    /**
     * Returns only after the downstream collector has taken the mapped value.
     */
    override suspend fun emit(value: PagingData<LocalRouteSummary>) {
        downstream.emit(
            repository.routeSummaryWithDescription(value)
        )
    }
}
