/*
 * Copies the maps state to aim the camera at the given location with a fixed zoom of 14.0 and the
 * caller's camera type, keeping the bearing and other camera fields.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

fun WellsiteMapsState.moveToLocation(location: WellsitePoint,
                                     type: MapCameraType): WellsiteMapsState {
    return copy(
        cameraState = cameraState.copy(
            zoom = 14.0,
            center = location,
            type = type
        )
    )
}
