/*
 * Maps each RouteListState to its folderSearchQuery and forwards it upstream, one value per state,
 * repeats included.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class FolderSearchQueryCollector(
    private val upstream: FlowCollector<String>,
) : FlowCollector<RouteListState> {

    override suspend fun emit(state: RouteListState) {
        upstream.emit(state.folderSearchQuery)
    }
}
