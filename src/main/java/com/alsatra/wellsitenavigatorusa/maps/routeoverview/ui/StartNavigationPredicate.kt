package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

/**
 * Predicate function to check if navigation can start.
 * Returns true when the state is no longer loading navigation data.
 */
internal fun startNavigationPredicate(state: RouteOverviewState): Boolean {
    // Only the loading flag is checked; other state fields do not block starting.
    return !state.isNavigationDataLoading
}
