/*
 * Six route overview dialog kinds, covering ending navigation, secondary navigation, route loading
 * and map download outcomes.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs

enum class RouteOverviewDialog {
    END_NAVIGATION,
    OFFLINE_END_NAVIGATION,
    START_SECONDARY_NAVIGATION,
    UNABLE_TO_LOAD_ROUTE,
    MAP_DOWNLOAD_COMPLETED,
    MAP_DOWNLOAD_FAILED
}
