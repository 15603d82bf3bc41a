/*
 * Forwards the searchQuery of each incoming RouteListState upstream, once per state, repeats
 * included.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val upstream: FlowCollector<String>
) : FlowCollector<RouteListState> {

    override suspend fun emit(state: RouteListState) {
        upstream.emit(state.searchQuery)
    }
}
