package com.alsatra.wellsitenavigatorusa.core.repository.routelist

import androidx.paging.D0_2
import kotlinx.coroutines.flow.FlowCollector

// Passes each emitted page on after mapping it through the repository.
class OfflineCompanyRoutesSearchPagingCollector(
    val downstream: FlowCollector<Any?>,
    val repository: RouteListRepositoryImpl,
) : FlowCollector<Any?> {

    /**
     * The cast throws if upstream emits anything but a D0_2; each search page is mapped before
     * being passed on in order.
     */
    override suspend fun emit(value: Any?) {
        val pagingData = value as D0_2
        val mapped = RouteListRepositoryImpl.mapPagingData(repository, pagingData)
        downstream.emit(mapped)
    }
}
