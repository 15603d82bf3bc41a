/*
 * Encodes a LineString's coordinates as an encoded polyline string. invoke uses precision 6 and
 * returns an empty string on failure. lineStringToPolyline uses precision 5, logs any failure and
 * rethrows it. A string must be decoded with the precision it was encoded with, which matches the
 * paired methods of PolylineToLineStringUseCase.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Converts a LineString geometry to an encoded polyline string
 */
class LineStringToPolylineUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    ) {

   suspend operator fun invoke(
        lineString : LineString
   ): String {
       return dispatcherProvider.runOnDefault {
            val points:List<Point> = lineString.coordinates()
            try {
                 // Precision 6 scales each coordinate by 10^6 before rounding, so -97.123456
                 // becomes -97123456.
                 PolylineUtils.encode(points, 6)
            } catch (e: Exception) {
                ""
            }
       }
    }

    suspend fun lineStringToPolyline(lineString: LineString): String {
        return withContext(dispatcherProvider.computationDispatcher) {
            runCatching {
                PolylineUtils.encode(lineString.coordinates(), 5)
            }.onFailure {
                AppLog.log("LineStringToPolylineUseCase", "LineString to Polyline Conversion failed", it)
            }.getOrThrow()
        }
    }
}
