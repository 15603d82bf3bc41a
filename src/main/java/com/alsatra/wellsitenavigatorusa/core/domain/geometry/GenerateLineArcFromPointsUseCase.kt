/*
 * Builds a curved LineString between two coordinates in two independent ways. invoke draws a flat
 * circular arc: it finds the chord midpoint, steps perpendicular to the chord to a center, and
 * sweeps points around that center from the start bearing to the end bearing. generateLineArc
 * instead samples points along the great circle that leaves the start toward the end. Both return
 * AppResult: invoke relies on runCatchingOnDefault, while generateLineArc has its own catch that
 * rethrows cancellation and reports any other error as a Failure.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import app.util.holder.AppResult
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.turf.TurfMeasurement
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import analytics.tracking.SentryManager
import logging.AppLog
import timber.log.Timber
import java.lang.Math.toDegrees
import java.lang.Math.toRadians
import java.util.concurrent.CancellationException
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.runCatchingOnDefault

class GenerateLineArcFromPointsUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(
        startPoint: Coordinate, endPoint: Coordinate
    ): AppResult<LineString> {
        return dispatcherProvider.runCatchingOnDefault {
            // Generate the arc with the given start and end points
            val curvature = 0.2

            // Convert coordinates to Points
            val p1 = Point.fromLngLat(startPoint.lon, startPoint.lat)
            val p2 = Point.fromLngLat(endPoint.lon, endPoint.lat)

            // Identical start and end give a distance of 0, so alpha, the center offset and the
            // radius are all 0, and every arc point collapses onto the start.
            val distance = TurfMeasurement.distance(p1, p2, "kilometers")
            val angle = TurfMeasurement.bearing(p1, p2)
            val midpoint = TurfMeasurement.destination(p1, distance * 0.5, angle, "kilometers")

            // Offset of the arc's center from the midpoint, perpendicular to the chord
            val alpha = (1 - curvature) / curvature * (distance / 2)

            // With curvature 0.2, alpha is 4 times the half chord. A 10 km chord puts the center
            // about 20 km to the right of the midpoint (bearing + 90), giving a radius near 20.6
            // km, so the arc bows only slightly to the left of the chord.
            val centerPoint = TurfMeasurement.destination(midpoint, alpha, angle + 90, "kilometers")
            // The radius is measured to p1 only. The center lies on the perpendicular of the
            // midpoint, so p2 sits at nearly the same distance and the last arc point lands close
            // to p2.
            val radius1 = TurfMeasurement.distance(centerPoint, p1, "kilometers")
            val startAngle = TurfMeasurement.bearing(centerPoint, p1)
            val endAngle = TurfMeasurement.bearing(centerPoint, p2)

            // The loop below emits numSegments + 1 points, 11 in all, including both ends. Example
            // of the wrap: a start of 170 and an end of -170 give ((-340 + 540) % 360) - 180 = 20
            // degrees, or 2 degrees per step rather than -34.
            val numSegments = 10
            // Bearings run from -180 to 180, so the difference is wrapped into -180..180 to take
            // the short way round the center when the two bearings straddle that seam.
            val angleIncrement = ((endAngle - startAngle + 540.0) % 360.0 - 180.0) / numSegments

            val arcPoints = mutableListOf<Point>()
            for (i in 0..numSegments) {
                val angle1 = startAngle + i * angleIncrement
                val point = TurfMeasurement.destination(centerPoint, radius1, angle1, "kilometers")
                arcPoints.add(point)
            }

            val json = LineString.fromLngLats(arcPoints)
            AppResult.Success(json)
        }
    }

    /**
     * Angles here are in radians and are converted back to degrees for each point.
     */
    suspend fun generateLineArc(
        point1: Coordinate, point2: Coordinate,
    ): AppResult<LineString> {
        try {
            return dispatcherProvider.runOnDefault {
                val startingPoint = Point.fromLngLat(point1.lon, point1.lat)
                val endPoint = Point.fromLngLat(point2.lon, point2.lat)
                val arcSteps = 64
                // Convert latitudes to radians
                val lat1Rad = toRadians(startingPoint.latitude())
                val lat2Rad = toRadians(endPoint.latitude())

                // Calculate angular distance between the two points in radians
                val angularDistance = 2 * asin(
                    sqrt(
                        sin((lat2Rad - lat1Rad) / 2).pow(2.0) + cos(lat1Rad) * cos(lat2Rad) * sin(
                            (toRadians(endPoint.longitude() - startingPoint.longitude())) / 2
                        ).pow(2.0)
                    )
                )

                // The distance is split into arcSteps + 1 parts, but i only reaches arcSteps. The
                // last sample therefore sits at 64/65 of the way, just short of the end point,
                // while i = 0 reproduces the start.
                val step = angularDistance / (arcSteps + 1)
                val dLonRad = toRadians(endPoint.longitude() - startingPoint.longitude())
                // Forward azimuth from the start toward the end, in radians clockwise from north.
                // It is used for every sample.
                val initialBearing = atan2(
                    sin(dLonRad) * cos(lat2Rad),
                    cos(lat1Rad) * sin(lat2Rad) - sin(lat1Rad) * cos(lat2Rad) * cos(dLonRad)
                )
                val arcPoints = mutableListOf<Point>()
                for (i in 0..arcSteps) {
                    // This follows the destination-point formula, using the initial bearing from
                    // the starting point to the end point, so intermediate points lie on the
                    // great circle to the end point.
                    val lat = asin(
                        sin(lat1Rad) * cos(i * step) + cos(lat1Rad) * sin(i * step) * cos(
                            initialBearing
                        )
                    )
                    // The longitude is the start longitude plus an offset and is not wrapped back
                    // into -180..180.
                    val lon = toRadians(startingPoint.longitude()) + atan2(
                        sin(initialBearing) * sin(i * step) * cos(
                            lat1Rad
                        ), cos(i * step) - sin(lat1Rad) * sin(lat)
                    )
                    val point = Point.fromLngLat(toDegrees(lon), toDegrees(lat))
                    arcPoints.add(point)
                }
                return@runOnDefault AppResult.Success(LineString.fromLngLats(arcPoints))
            }

        } catch (e: CancellationException) {
            throw e // IMPORTANT: Do NOT swallow cancellation
        } catch (e: Exception) {
            // The error is logged under this tag, and Sentry receives it only when
            // AppLog.sentryEnabled is set. The Failure carries the exception message, or an empty
            // string if it had none.
            val tag = "DispatcherProvider"
            val msg = e.message.orEmpty()
            Timber.tag(tag)
            Timber.e(msg)
            if (AppLog.sentryEnabled) SentryManager.logError(msg, tag)
            return AppResult.Failure(msg)
        }
    }
}
