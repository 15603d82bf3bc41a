/*
 * Turns each location from initialLocationUseCase into a camera move with the given camera type,
 * and suspends until that flow completes or the caller is cancelled.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.MoveToLocation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import geo.GeoPoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType

internal suspend fun MapViewModel.setInitialLocation(mapCameraType: MapCameraType) {
    initialLocationUseCase().collect { location ->
        // Each emitted location (the cached one, then the current one) moves the camera there.
        val point = location as GeoPoint
        dispatcher.dispatch(
            MoveToLocation(WellsitePoint(Latitude(point.latitude), Longitude(point.longitude)), mapCameraType)
        )
    }
}
