/*
 * Suspending RouteListViewModel extension whose only step awaits checkSyncedDradeToUpdates.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.checkRecordedRouteUpdates() {
    checkSyncedDradeToUpdates()
}
