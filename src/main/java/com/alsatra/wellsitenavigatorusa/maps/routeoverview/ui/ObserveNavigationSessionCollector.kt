package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import app.navigation.session.NavigationSession

/**
 * Handles the actual collection of a navigation session.
 * Saves the preview route and updates map and state.
 */
internal suspend fun RouteOverviewViewModel.observeNavigationSessionCollector(
    session: NavigationSession
) {
    logger.logDebug("RouteOverviewViewModel", "Session collected, status: ${session.state}")

    val route = session.route
    // The preview is stored before the map and state updates, so both calls already see the new
    // routePreview.
    val previewRoute = route.preview

    // Save preview route
    routePreview = previewRoute

    // Update map with route overview
    updateMapForRouteOverview(route)

    // Update state with session info
    updateStateForRouteOverview(session)
}
