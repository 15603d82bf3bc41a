/*
 * Starts a primary navigation trip. It moves the camera to the user, starts the trip session, and
 * switches the map to the following camera and navigation mode. It then resubscribes stopsJob to
 * the trip-progress and primary-session flows combined, so each new pair refreshes state through
 * collectAndUpdateTripProgressData.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetNavigationEnabled
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetNavigationFollowingCameraAction
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun RouteNavigationViewModel.initialiseMapboxNavigation() {

        // At the beginning of every trip we will move to user location before continuing navigation.
        logger.logInfo(
            "RouteNavigationViewModel",
            "initialiseMapboxNavigation: Starting trip session"
        )

        moveToUserLocation()

        // Start the trip session and sync the map UI state
        wellsiteNavigationController.startTripSession()
        mapEventDispatcher.dispatch(SetNavigationFollowingCameraAction)
        mapEventDispatcher.dispatch( SetNavigationEnabled())
        logger.logDebug(
            "initialiseMapboxNavigation",
            "Trip session started"
        )

        // Cancelling the previous stopsJob first stops a repeated call from leaving two collectors
        // that both write the stops list.
        stopsJob.cancel()
        // Because of filterNotNull, no update is produced until a primary session exists.
        val navigationSession = observeNavigationSessionUseCase(NavigationSessionType.PRIMARY)
            .filterNotNull()

        // combine waits until both flows have emitted once, then re-emits the latest pair whenever
        // either flow changes. The Pair puts the session first to match the callee's parameter
        // order.
        stopsJob = navigationProgress
            .combine(navigationSession) { tripProgress, navSession ->
                Pair(navSession, tripProgress)
            }
            .onEach { (navSession, tripProgress) ->
                collectAndUpdateTripProgressData(navSession,tripProgress)
            }
            .launchIn(viewModelScope)

}
