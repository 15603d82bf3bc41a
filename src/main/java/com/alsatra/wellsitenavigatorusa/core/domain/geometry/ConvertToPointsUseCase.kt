/*
 * Turns coordinate data into lists of Mapbox Points, doing the work on a dispatcher taken from the
 * dispatcher provider. invoke maps typed GeoPoint values, passing longitude first as
 * Point.fromLngLat expects. convertToPoints reads an untyped list of [longitude, latitude] pairs
 * and falls back to an empty list on any error.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import geo.GeoPoint
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Converts a List<List<Double>> of coordinates to List<Point>
 */
class ConvertToPointsUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(locations: List<GeoPoint>): List<Point> {
        return dispatcherProvider.runOnDefault {
            val points: List<Point> = locations.map { location ->
                Point.fromLngLat(
                    location.longitude, location.latitude
                )
            }
            points
        }
    }

    /**
     * The declared type is Any?, but the value is always a List<Point>: a null input becomes empty
     * through orEmpty, and a failure becomes empty through getOrDefault.
     */
    suspend fun convertToPoints(list: List<*>?): Any? {
        return withContext(dispatcherProvider.computationDispatcher) {
            runCatching {
                // Generic type arguments are erased at runtime, so any List element passes this
                // filter; a pair holding non-Double values throws at fromLngLat and sends the
                // whole call to the empty fallback.
                return@runCatching list
                    ?.filterIsInstance<List<Double>>()
                    ?.mapNotNull { pair ->
                        val lon = pair.getOrNull(0)
                        val lat = pair.getOrNull(1)
                        // Pairs with fewer than two entries are dropped, for example [-97.5], and
                        // any entries past index 1 are ignored.
                        if (lon != null && lat != null) Point.fromLngLat(lon, lat) else null
                    }.orEmpty()
            }.onFailure {
                AppLog.log("ConvertToPointsUseCase", "Point Conversion failed", it)
            }.getOrDefault(emptyList())
        }
    }
}
