// Stand-in for the Mapbox Maps SDK's camera animations plugin, because no registry serves the Mapbox Maps SDK: moves the camera at once, with no animation.
package com.mapbox.maps.plugin.animation

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap

class CameraAnimationsPlugin internal constructor(private val mapboxMap: MapboxMap) {
    fun easeTo(cameraOptions: CameraOptions) = mapboxMap.setCamera(cameraOptions)
}

val MapView.camera: CameraAnimationsPlugin
    get() = cameraPlugin
