package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.paging.PagingData
import app.cache.local.LocalRouteSummary
import kotlinx.coroutines.flow.FlowCollector

// Passes each emitted page on after mapping it through the repository.
class CompanyRoutesForFolderSearchPagingCollector(
    val downstream: FlowCollector<Any?>,
    val repository: RouteListRepositoryCore,
) : FlowCollector<Any?> {

    /**
     * The cast throws if upstream emits anything but a PagingData; each search page is mapped before
     * being passed on in order.
     */
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pagingData = value as PagingData<LocalRouteSummary>
        val mapped = repository.routeSummaryWithDescription(pagingData)
        downstream.emit(mapped)
    }
}
