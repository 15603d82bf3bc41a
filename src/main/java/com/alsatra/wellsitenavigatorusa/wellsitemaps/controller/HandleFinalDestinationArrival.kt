package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState

/**
 * Arrival handling for the controller's `onFinalDestinationArrival` callback.
 * Runs only once per session: the handled flag is stored before the route is
 * completed.
 */
internal suspend fun handleFinalDestinationArrival(
    controller: WellsiteNavigationController
) {
    // Does nothing when there is no current Mapbox navigation instance.
    if (controller.mapboxNavigationApp.current() == null) return

    // The flag is checked and then set, so later calls return early while it stays true.
    if (controller.navigationActive.get()) return

    controller.navigationActive.set(true)
    // Pending jobs are cancelled before the route is reported as completed.
    controller.cancelJobs()

    // The analytics event is tracked by the navigation view model when the maps controller reports
    // the completed route, so only the insights event is recorded here.
    controller.recordInsightsEventRouteCompleted()

    controller.wellsiteMapsController.sendAction(CompleteNavigationAction)

    controller.updateNavigationSessionStateUseCase(
        state = NavigationSessionState.NAVIGATION_ENDED
    )
}
