package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.mapbox.geojson.Geometry
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.CameraInsets

/**
 * Asks the controller to move the camera to show the whole of the geometry
 */
data class SetOverviewCameraAction(
    val geometry: Geometry,
    val padding: CameraInsets? = null
) :
    ControllerAction
