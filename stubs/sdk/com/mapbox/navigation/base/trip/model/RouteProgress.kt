// Stand-in for the Mapbox Navigation SDK's route progress, because no registry serves the Mapbox Navigation SDK: plain values of how far along its route a trip is; the engine stand-in computes none of them itself.
package com.mapbox.navigation.base.trip.model

import com.mapbox.api.directions.v5.models.DirectionsRoute

class RouteStepProgress(val stepIndex: Int)

class RouteLegProgress(
    val legIndex: Int,
    val distanceRemaining: Double,
    val durationRemaining: Double,
    val currentStepProgress: RouteStepProgress?,
)

class RouteProgress(
    val route: DirectionsRoute,
    val currentLegProgress: RouteLegProgress?,
    val distanceRemaining: Double,
    val durationRemaining: Double,
    val fractionTraveled: Float,
)
