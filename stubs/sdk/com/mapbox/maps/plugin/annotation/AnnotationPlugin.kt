// Stand-in for the Mapbox Maps SDK's annotation plugin, because no registry serves the Mapbox Maps SDK: keeps the map's annotation managers, and hands a tap near a point annotation to that manager's click listeners.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.hypot

class AnnotationPlugin internal constructor(internal val mapView: MapView) {
    internal val pointManagers = CopyOnWriteArrayList<PointAnnotationManager>()

    /** True when a point annotation within reach of the tap consumed the click. */
    internal fun click(pixel: ScreenCoordinate): Boolean {
        val reach = TOUCH_RADIUS_DP * mapView.resources.displayMetrics.density
        return pointManagers.reversed().any { manager ->
            manager.annotations.reversed().any { annotation ->
                val at = mapView.mapboxMap.pixelForCoordinate(annotation.point)
                hypot(at.x - pixel.x, at.y - pixel.y) <= reach && manager.click(annotation)
            }
        }
    }

    private companion object {
        const val TOUCH_RADIUS_DP = 24
    }
}

val MapView.annotations: AnnotationPlugin
    get() = annotationPlugin
