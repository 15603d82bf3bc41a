/*
 * Maps each RouteListState to its routeListContext and forwards it upstream, one emission per
 * incoming state, with no filtering.
 */
package com.alsatra.wellsitenavigatorusa.presentation

import kotlinx.coroutines.flow.FlowCollector

internal class RouteListContextCollector(
    private val upstream: FlowCollector<RouteListContext>,
) : FlowCollector<RouteListState> {

    override suspend fun emit(state: RouteListState) {
        upstream.emit(state.routeListContext)
    }
}
