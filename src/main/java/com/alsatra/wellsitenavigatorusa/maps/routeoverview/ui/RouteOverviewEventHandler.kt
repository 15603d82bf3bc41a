/*
 * Lets the view model serve as a (RouteOverviewEvent) -> Unit callback; each invocation forwards
 * the event to onEvent.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

internal class RouteOverviewEventHandler(private val viewModel: RouteOverviewViewModel) :
    (RouteOverviewEvent) -> Unit {
    override fun invoke(event: RouteOverviewEvent) {
        viewModel.onEvent(event)
    }
}
