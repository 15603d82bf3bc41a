/*
 * Camera move request to a map point; the one-argument constructor sets the camera type to
 * MapCameraType.JumpTo.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapCameraType

data class MoveToLocation(val location: WellsitePoint, val type: MapCameraType): ControllerAction {

    constructor(location: WellsitePoint) : this(location, MapCameraType.JumpTo)
}
