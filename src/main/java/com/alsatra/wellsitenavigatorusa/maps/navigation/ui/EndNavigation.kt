/*
 * Tears down navigation: it cancels the session, UI and stops jobs, and stops the trip session
 * only when the end did not come from outside. It then marks state as out of the trip, emits
 * Sentinel.first and clears the map.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import app.util.sentinel.Sentinel

internal suspend fun RouteNavigationViewModel.endNavigation(endedExternally: Boolean) {
    logger.logInfo("RouteNavigationViewModel", "endNavigation: endedExternally: $endedExternally")

    updateState { navigatingState() }

    sessionJob.cancel()
    uiJob.cancel()
    stopsJob.cancel()

    // Stop the navigation session unless it already ended externally.
    if (!endedExternally) {
        wellsiteNavigationController.stopTripSession(cancelledNavigation = false)
    }


    // Instruct the UI to exit navigation mode
    updateState { stoppedState() }

    sendEffect(Sentinel.first)
    clearNavigationMap()

}

private fun RouteNavigationState.stoppedState() = copy(
    isInTripSession = false
)

private fun RouteNavigationState.navigatingState() = copy(
    isInTripSession = true
)
