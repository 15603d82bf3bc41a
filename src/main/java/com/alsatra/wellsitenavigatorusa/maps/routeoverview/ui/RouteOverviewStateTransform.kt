/*
 * Applies one fixed RouteOverviewState update chosen by an integer mode. Modes 0 to 6 hand off to
 * update functions defined elsewhere, and modes 7 and up each change a single field through copy.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

class RouteOverviewStateTransform(
    val mode: Int,
) : (RouteOverviewState) -> RouteOverviewState {
    override fun invoke(state: RouteOverviewState): RouteOverviewState {
        // Any mode outside 0 to 11 marks the download state as synced, copying the nested state so
        // that its other fields are kept.
        return when (mode) {
            0 -> RouteOverviewViewModelFetchRoutes1.fetchRoutesStateUpdate(state)
            1 -> RouteOverviewViewModelResumeNavigation1.resumeNavigationStateUpdate(state)
            2 -> RouteOverviewViewModelStartNavigation1.startNavigationFirstStateUpdate(state)
            3 -> RouteOverviewViewModelStartNavigation1.startNavigationSecondStateUpdate(state)
            // Mode 4 maps to the second secondary-route step and mode 5 to the first.
            4 -> RouteOverviewViewModelStartNavigationWithSecondaryRoute1.secondaryRouteSecondStateUpdate(state)
            5 -> RouteOverviewViewModelStartNavigationWithSecondaryRoute1.secondaryRouteFirstStateUpdate(state)
            6 -> RouteOverviewViewModelStartNavigationWithSecondaryRoute1.secondaryRouteThirdStateUpdate(state)
            7 -> state.copy(primaryActionLoading = false)
            8 -> state.copy(isRefreshing = false)
            // Switches the overview to the SECONDARY category.
            9 -> state.copy(routeOverviewCategory = RouteOverviewCategory.SECONDARY)
            10 -> state.copy(
                hideTopBar = false,
            )

            // Modes 10 and 11 produce the same update, clearing hideTopBar.
            11 -> state.copy(
                hideTopBar = false,
            )

            else -> state.copy(
                routeOverviewDownloadState = state.routeOverviewDownloadState.copy(isSynced = true),
            )
        }
    }
}
