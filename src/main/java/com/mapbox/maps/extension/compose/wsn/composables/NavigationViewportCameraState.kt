/*
 * Holds the camera values for a navigation viewport. A null zoom, pitch, bearing or center means
 * that value is not set. Both paddings default to zero on every side, and the type starts as Idle.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import com.mapbox.geojson.Point
import com.mapbox.maps.EdgeInsets

data class NavigationViewportCameraState(
    val zoom: Double? = null,
    val pitch: Double? = null,
    val bearing: Double? = null,
    val center: Point? = null,
    val portraitPadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
    val landscapePadding: EdgeInsets = EdgeInsets(0.0, 0.0, 0.0, 0.0),
    val type: NavigationViewportCameraType = NavigationViewportCameraType.Idle
)
