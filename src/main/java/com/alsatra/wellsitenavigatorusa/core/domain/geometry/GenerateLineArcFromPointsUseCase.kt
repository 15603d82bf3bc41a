package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import app.util.holder.AppResult
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

class GenerateLineArcFromPointsUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(
        startPoint: Coordinate, endPoint: Coordinate
    ): AppResult.ValueHolder<LineString> {
        // Any exception in the Turf calls comes back through the catching wrapper instead of being
        // thrown to the caller.
        return dispatcherProvider.runCatchingOnDefault {
            // Generate the arc with the given start and end points
            val curvature = 0.2

            // Convert coordinates to Points
            val p1 = Point.fromLngLat(startPoint.lon, startPoint.lat)
            val p2 = Point.fromLngLat(endPoint.lon, endPoint.lat)

            val distance = TurfMeasurement.distance(p1, p2, "kilometers")
            val angle = TurfMeasurement.bearing(p1, p2)
            val midpoint = TurfMeasurement.destination(p1, distance * 0.5, angle, "kilometers")

            // Offset of the arc's center from the midpoint, perpendicular to the chord
            val alpha = (1 - curvature) / curvature * (distance / 2)

            // The center sits alpha km off the chord's midpoint, at a right angle to the start
            // bearing; with curvature 0.2, alpha is twice the chord length.
            val centerPoint = TurfMeasurement.destination(midpoint, alpha, angle + 90, "kilometers")
            val radius1 = TurfMeasurement.distance(centerPoint, p1, "kilometers")
            val startAngle = TurfMeasurement.bearing(centerPoint, p1)
            val endAngle = TurfMeasurement.bearing(centerPoint, p2)

            val numSegments = 10
            // Bearings run from -180 to 180, so when the two bearings straddle that seam the
            // difference can take the long way round the center.
            val angleIncrement = (endAngle - startAngle) / numSegments

            val arcPoints = mutableListOf<Point>()
            // The inclusive range yields 11 points for 10 segments, so both chord ends are
            // reached; radius1 is measured only to p1, so the last point may not match p2 exactly.
            for (i in 0..numSegments) {
                val angle1 = startAngle + i * angleIncrement
                val point = TurfMeasurement.destination(centerPoint, radius1, angle1, "kilometers")
                arcPoints.add(point)
            }

            val json = LineString.fromLngLats(arcPoints)
            AppResult.Success(json)
        }
    }
}
