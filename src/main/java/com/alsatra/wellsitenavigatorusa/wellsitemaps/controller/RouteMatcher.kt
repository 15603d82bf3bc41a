package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.mapbox.turf.TurfMisc

/**
 * Tells whether a location lies on a route step: within [bufferMeters] of the step's geometry (a
 * polyline with 6 digits of precision, as navigation routes carry it).
 */
class RouteMatcher(
    private val bufferMeters: Double,
    private val options: PointToLineDistanceOptions = PointToLineDistanceOptions(),
) {
    fun matches(stepGeometry: Any?, point: Point): Boolean {
        val line = (stepGeometry as? String)?.let { PolylineUtils.decode(it, 6) } ?: return false
        if (line.size < 2) return false
        val nearest = TurfMisc.nearestPointOnLine(point, line, options.units)
        val distance = nearest.getNumberProperty("dist")?.toDouble() ?: return false
        return distance <= bufferMeters
    }
}

/** Builds the back-on-route detection input from the route progress and the stored session. */
object PointToLineDistanceOnRouteDetector

/** Called once the user is detected back on the route. */
typealias OffRouteControllerFunction = suspend () -> Unit
