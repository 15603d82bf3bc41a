package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import geo.GeoPoint

class ConvertToPointsUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator fun invoke(locations: List<GeoPoint>): List<Point> {
        return dispatcherProvider.runOnDefault {
            // GeoJSON points take longitude first, so lon and lat are passed in that order; the
            // output keeps the input's order and length, and empty input gives an empty list.
            val points: List<Point> = locations.map { location ->
                Point.fromLngLat(
                    location.lon, location.lat
                )
            }
            points
        }
    }
}
