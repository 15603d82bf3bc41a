package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import app.util.holder.AppResult.Failure
import app.navigation.session.NavigationSession
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.StopsListItem
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData

/**
 * Builds the stops list and leg/trip figures for one progress tick; runs once per combined
 * emission of progress and session.
 */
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
        createStopsListUseCase(
            navSession = navSession,
            upcomingStopId = upcomingStop?.id,
            routeProgressPercentage = tripProgress.routeProgressPercentage,
        )

    // Failure is only logged, never rethrown, so a bad stops result still lets the UI update
    // below.
    when (stopsUseCaseResult) {
        is Failure -> {
            logger.logError(
                "RouteNavigationViewModel",
                "collectAndUpdateTripProgressData: createStopsListForNavigationProgressUseCase error: ${stopsUseCaseResult.error}"
            )
        }
    }

    // On failure value() yields null here, so the raw route stops are shown instead, unmarked by
    // the use case.
    val listStops = stopsUseCaseResult.value() ?: navSession.route.stops
    val uiStops = listStops.mapIndexed { index, stop ->
        val isUpcoming = upcomingStop != null && stop.id == upcomingStop.id
        StopsListItem(
            name = if (!stop.isCurrentLocation) TextResource.of(stop.name) else TextResource.of(R.string.current_location),
            stopIndex = index,
            routeOrder = stop.order,
            isUpcomingStop = isUpcoming,
            timeRemaining = if (isUpcoming) tripProgress.legTimeRemaining else null,
            distanceRemaining = if (isUpcoming) tripProgress.legDistanceRemaining else null,
            isCurrentLocation = stop.isCurrentLocation
        )
    }

    updateState {
        copy(
            currentStopName = upcomingStop?.name ?: "",
            // Leg-specific values come from TripProgressData
            legDistanceRemaining = tripProgress.legDistanceRemaining,
            legTimeRemaining = tripProgress.legTimeRemaining,
            legEstimatedArrivalTime = tripProgress.legEstimateTime,
            // Total trip values
            totalTimeRemaining = tripProgress.totalTripTimeRemaining,
            totalDistanceRemaining = tripProgress.totalDistanceRemaining,
            stopsList = uiStops
        )
    }
}
