package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.utils.PolylineUtils
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider

class LineStringToPolylineUseCase(
    private val dispatcherProvider: DefaultDispatcherProvider,
    ) {

   suspend operator fun invoke(
        lineString : LineString
   ): String {
       return dispatcherProvider.runOnDefault {
            val points:List<Point> = lineString.coordinates()
            try {
                 // Precision 6 must match the precision used when decoding; an encoding failure
                 // yields an empty string rather than an exception.
                 PolylineUtils.encode(points, 6)
            } catch (e: Exception) {
                ""
            }
       }
    }

}
