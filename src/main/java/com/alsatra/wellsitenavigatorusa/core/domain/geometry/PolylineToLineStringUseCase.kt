/*
 * Decodes an encoded polyline string into a LineString. invoke reads precision 6 and returns an
 * empty LineString on any error. polylineToLineString reads precision 5, logs any failure and
 * rethrows it.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.LineString
import com.mapbox.geojson.utils.PolylineUtils
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import kotlinx.coroutines.withContext
import logging.AppLog

/**
 * Converts an encoded polyline string to a LineString geometry
 */
class PolylineToLineStringUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator  fun invoke(polyline: String) : LineString {
          return dispatcherProvider.runOnDefault {
              try {
                  // A string encoded at precision 5 decoded here yields coordinates ten times too
                  // small, since values scaled by 10^5 are divided by 10^6.
                  val list = PolylineUtils.decode(polyline, 6)
                   LineString.fromLngLats(list)
              } catch (e: Exception) {
                   LineString.fromLngLats(emptyList())
              }
          }
    }

    suspend fun polylineToLineString(encoded: String): LineString {
        return withContext(dispatcherProvider.computationDispatcher) {
            runCatching {
                // Failures are logged under this class name and then rethrown by getOrThrow, so
                // callers must handle malformed input themselves.
                LineString.fromLngLats(PolylineUtils.decode(encoded, 5))
            }.onFailure {
                AppLog.log("PolylineToLineStringUseCase", "Polyline to LineString Conversion failed", it)
            }.getOrThrow()
        }
    }
}
