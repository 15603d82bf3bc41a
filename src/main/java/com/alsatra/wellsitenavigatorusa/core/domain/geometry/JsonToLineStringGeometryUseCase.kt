package com.alsatra.wellsitenavigatorusa.core.domain.geometry

import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.alsatra.wellsitenavigatorusa.core.common.coroutines.DefaultDispatcherProvider
import com.alsatra.wellsitenavigatorusa.core.domain.location.LastKnownLocationUseCase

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

            // Reading the last known location happens inside the IO dispatcher block, after the
            // JSON has been parsed.
            if (addCurrentLocation) {
                val location = getLastKnownLocationUseCase()
                location.value?.let {
                    // The fix is appended after the parsed coordinates, so the current location
                    // becomes the line's last point; with no known location the line is returned
                    // unchanged.
                    lineString.coordinates().add(
                        Point.fromLngLat(it.lon, it.lat)
                    )
                }
            }
            lineString
        }
    }
}
