/*
 * Parses a GeoJSON LineString and can add the device's last known location as an extra vertex.
 * invoke appends that location after the parsed coordinates. jsonToLineString builds a new
 * LineString with the location inserted first. When no location is available, both return the
 * parsed path unchanged. invoke lets parse errors propagate, while jsonToLineString logs them and
 * then rethrows.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Converts a GeoJSON string to a LineString geometry
 */
class JsonToLineStringGeometryUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    private val getLastKnownLocationUseCase: LastKnownLocationUseCase,
) {

    suspend operator fun invoke(
        json: String,
        addCurrentLocation: Boolean,
    ): LineString {
        return dispatcherProvider.runOnIO {
            val lineString = LineString.fromJson(json)

            if (addCurrentLocation) {
                val location = getLastKnownLocationUseCase()
                location.getOrNull()?.let {
                    // The point is added straight into the list returned by coordinates(), so the
                    // parsed object itself is returned with the extra point last.
                    lineString.coordinates().add(
                        Point.fromLngLat(it.longitude, it.latitude)
                    )
                }
            }
            lineString
        }
    }

    suspend fun jsonToLineString(json: String, hasCurrentLocation: Boolean): LineString {
        return withContext(dispatcherProvider.computationDispatcher) {
            runCatching {
                // The location is fetched even when hasCurrentLocation is false; its value is then
                // discarded.
                val currentPoint = getLastKnownLocationUseCase.invoke().let { locationHolder ->
                    val location = locationHolder.getOrNull()
                    // The current location is prepended only when requested.
                    if (hasCurrentLocation) location?.let {
                        Point.fromLngLat(
                            it.longitude, it.latitude
                        )
                    } else null
                }

                val lineString = LineString.fromJson(json)
                val updatedLineStringPath =
                    lineString.coordinates().toMutableList().let { coordinates ->
                        currentPoint?.let {
                            // Index 0 makes the current position the start of the path, ahead of
                            // every parsed coordinate.
                            coordinates.add(0, it)
                        }
                        LineString.fromLngLats(coordinates)
                    }
                updatedLineStringPath
            }.onFailure {
                AppLog.log("JsonToLineStringGeometryUseCase", "Json To LineString Conversion failed", it)
            }.getOrThrow()
        }
    }
}
