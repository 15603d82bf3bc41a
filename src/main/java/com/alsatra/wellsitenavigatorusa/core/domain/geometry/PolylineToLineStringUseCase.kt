package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.LineString
import com.mapbox.geojson.utils.PolylineUtils
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class PolylineToLineStringUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider
) {

    suspend operator  fun invoke(polyline: String) : LineString {
          return dispatcherProvider.runOnDefault {
              try {
                  // Precision 6 must match the encoder's; a string encoded at another precision
                  // decodes to coordinates scaled by a power of ten.
                  val list = PolylineUtils.decode(polyline, 6)
                   LineString.fromLngLats(list)
              } catch (e: Exception) {
                   // A failed decode gives an empty LineString instead of throwing, so bad input
                   // looks like a route with no points.
                   LineString.fromLngLats(emptyList())
              }
          }
    }
}
