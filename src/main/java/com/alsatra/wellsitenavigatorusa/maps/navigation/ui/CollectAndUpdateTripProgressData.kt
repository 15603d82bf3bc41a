/*
 * Turns one paired navigation-session and trip-progress emission into view-model state. It asks
 * the stops-list use case for the stops and falls back to the route's own stops if that call
 * fails. Each stop becomes a StopsListItem, and the leg and total remaining figures are written to
 * state in a single updateState call. The flow set up in initialiseMapboxNavigation calls it once
 * for every emission.
 */
package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import app.util.holder.AppResult.Failure
import app.navigation.session.NavigationSession
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData

internal suspend fun  RouteNavigationViewModel.collectAndUpdateTripProgressData(
    navSession: NavigationSession,
    tripProgress: TripProgressData
) {
    // Use the upcoming stop so the UI marks the next destination
    val upcomingStop = navSession.upcomingStop

    logger.logDebug(
        "collectAndUpdateTripProgressData",
        "navSession=$navSession"
    )
    logger.logDebug(
        "collectAndUpdateTripProgressData",
        "tripProgress=$tripProgress"
    )
    // Build the list for UI, marking the upcoming stop
    val stopsUseCaseResult =
        createStopsListForNavigationProgressUseCase(
            navState = navSession,
            upcomingStopId = upcomingStop?.id,
            routeProgressPercentage = tripProgress.routeProgressPercentage,
        )

    // A Failure is only logged. Processing continues with the fallback list below rather than
    // returning early.
    when (stopsUseCaseResult) {
        is Failure -> {
            logger.logError(
                "RouteNavigationViewModel",
                "collectAndUpdateTripProgressData: createStopsListForNavigationProgressUseCase error: ${stopsUseCaseResult.error}"
            )
        }
        else -> Unit
    }

    // On failure value is null here, so the raw route stops are shown instead, unmarked by
    // the use case.
    val listStops = stopsUseCaseResult.value ?: navSession.route.stops
    // isUpcoming compares stop ids, so only a stop sharing the upcoming stop's id is emphasised
    // and gets the leg duration and distance. With stops A, B and C and upcoming B, only index 1
    // carries those values. When upcomingStop is null, no item is emphasised and every duration
    // and distance is null.
    val uiStops = listStops.mapIndexed { index, stop ->
        val isUpcoming = upcomingStop != null && stop.id == upcomingStop.id
        // The current-location stop gets the localized current_location string instead of its
        // name. index is the list position, kept apart from stop.order.
        StopsListItem(
            title = if (!stop.isCurrentLocation) TextResource.fromString(stop.name) else TextResource.fromResource(R.string.current_location),
            index = index,
            order = stop.order,
            isEmphasised = isUpcoming,
            duration = if (isUpcoming) tripProgress.legTimeRemaining else null,
            distance = if (isUpcoming) tripProgress.legDistanceRemaining else null,
            isCurrentLocation = stop.isCurrentLocation
        )
    }

    updateState {
        // All fields are replaced in one copy, so the stop list and the leg and total figures in
        // state come from the same emission. nextStop becomes an empty string when there is no
        // upcoming stop.
        copy(
            nextStop = upcomingStop?.name ?: "",
            // Leg-specific values come from TripProgressData
            legRemainingDistance = tripProgress.legDistanceRemaining,
            legRemainingDuration = tripProgress.legTimeRemaining,
            legArrivalTime = tripProgress.legEstimateTime,
            // Total trip values
            totalRemainingDuration = tripProgress.totalTripTimeRemaining,
            totalRemainingDistance = tripProgress.totalDistanceRemaining,
            stopsList = uiStops
        )
    }
}
