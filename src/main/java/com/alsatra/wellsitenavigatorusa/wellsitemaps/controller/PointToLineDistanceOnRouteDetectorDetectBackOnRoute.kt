/*
 * Builds a back-on-route context from the leg at the session's current leg index, copying that
 * leg's step geometries. It returns null when the route has no legs, the index is past the end, or
 * the leg has no steps.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import android.location.Location
import app.navigation.session.NavigationSession
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.navigation.base.trip.model.RouteProgress

internal suspend fun PointToLineDistanceOnRouteDetector.detectBackOnRoute(
    progress: RouteProgress,
    location: Location,
    session: NavigationSession,
): BackOnRouteDetectionContext? {
    val legIndex = session.currentLegIndex
    // getOrNull returns null if legIndex is past the end of the legs list.
    val leg = progress
        .route
        .legs()
        ?.getOrNull(legIndex)
        ?: return null

    // The inner return null exits the whole function before any context is constructed.
    return BackOnRouteDetectionContext(
        steps = ArrayList(leg.steps()?.map(LegStep::geometry) ?: return null),
        location = location,
        stepIndex = session.stepIndex,
        legIndex = legIndex,
    )
}
