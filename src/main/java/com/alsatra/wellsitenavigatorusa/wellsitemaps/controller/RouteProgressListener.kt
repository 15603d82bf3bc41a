/*
 * Turns each route-progress update into formatted trip-progress text for the navigation
 * controller. Current-leg time, distance and arrival time come from the leg progress. Whole-trip
 * values come from the trip progress API, and all of them are formatted by that update's
 * formatter. The result is sent only when it differs from the trip progress in the maps
 * controller's navigation state. The end-of-navigation distance check is launched on every update.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.trip.session.RouteProgressObserver
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.TripProgressData
import kotlinx.coroutines.launch
import java.util.Locale
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.TripProgressHelper.Companion.formatUnitLabel

class RouteProgressListener(
    private val controller: WellsiteNavigationController
): RouteProgressObserver {

    override fun onRouteProgressChanged(
        routeProgress: RouteProgress
    ) {
        // The whole-trip remaining distance, time and arrival time, and the formatter used for
        // every string below, all come from this result.
        val completionPercentage = controller.tripProgressHandler.tripProgressApi.getTripProgress(routeProgress)

        // Get the percentage of the route traveled
        val percentageTraveled = routeProgress.fractionTraveled

        // A missing leg progress falls back to zero seconds and zero meters, so the labels show
        // zero instead of failing.
        val totalRemainingTimeSeconds = routeProgress.currentLegProgress?.durationRemaining ?: 0.0
        val totalRemainingTimeFormatted = formatUnitLabel(completionPercentage.formatter.getTimeRemaining(totalRemainingTimeSeconds))

        val totalRemainingDistanceMeters = routeProgress.currentLegProgress?.distanceRemaining ?: 0.0
        val totalRemainingDistanceFormatted = formatUnitLabel(completionPercentage.formatter.getDistanceRemaining(totalRemainingDistanceMeters))

        // Arrival is now plus the remaining leg seconds. durationRemaining is cut to whole seconds
        // before it is scaled to milliseconds, so 90.7 s adds 90000 ms.
        val estimatedTimeOfArrivalMillis = System.currentTimeMillis() +
                (routeProgress.currentLegProgress?.durationRemaining?.toLong()
                    ?: 0L) * 1000

        val estimatedTimeOfArrivalFormatted = completionPercentage.formatter.getEstimatedTimeToArrival(estimatedTimeOfArrivalMillis).toString()
            .uppercase(Locale.getDefault())

        var currentLegIndex: Int = routeProgress.currentLegProgress?.legIndex ?: 0
        var currentStepIndex: Int = routeProgress.currentLegProgress?.currentStepProgress?.stepIndex ?: 0

        val formattedDistanceRemaining = formatUnitLabel(completionPercentage.formatter.getDistanceRemaining(completionPercentage.distanceRemaining))
        val formattedTotalTimeRemaining = formatUnitLabel(completionPercentage.formatter.getTimeRemaining(completionPercentage.totalTimeRemaining))
        val formattedEstimatedTimeToArrival =completionPercentage.formatter.getEstimatedTimeToArrival(completionPercentage.estimatedTimeToArrival).toString()
            .uppercase(Locale.getDefault())

        // routeProgressPercentage scales fractionTraveled from 0..1 to 0..100, so 0.25 becomes 25.
        val tripProgressData = TripProgressData(
            legIndex = currentLegIndex,
            stepIndex = currentStepIndex,
            legDistanceRemaining = totalRemainingDistanceFormatted.toString(),
            legTimeRemaining = totalRemainingTimeFormatted.toString(),
            legEstimateTime = estimatedTimeOfArrivalFormatted.toString(),
            totalDistanceRemaining = formattedDistanceRemaining.toString(),
            totalTripTimeRemaining = formattedTotalTimeRemaining.toString(),
            totalEstimateTime = formattedEstimatedTimeToArrival.toString(),
            routeProgressPercentage = percentageTraveled.toFloat() * 100
        )

        val previousData = controller.wellsiteMapsController.state.value
            .navigationState
            .tripProgressData

        // Only changed progress is sent, together with the previous value read above, in its own
        // coroutine.
        if (tripProgressData != previousData) {
            controller.launch {
                controller.updateTripProgressData(previousData, tripProgressData)
            }
        }

        // This check runs on every progress update, whether or not the trip data changed.
        controller.launch {
            controller.endNavigationIfWithinDistance(routeProgress)
        }

    }
}
