/*
 * Map node that owns one polyline annotation manager, a route polyline and that polyline's border
 * polyline. Callers set the two options fields and then call create, which deletes any pair made
 * earlier and adds a new one from those options. When the node is cleared or removed from its
 * parent, both annotations are deleted from the manager.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.internal.MapNode
import com.mapbox.maps.plugin.annotation.annotations
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotation
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationManager
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import com.mapbox.maps.plugin.annotation.generated.createPolylineAnnotationManager

/**
 * Holds a route polyline and its border polyline annotations.
 */
internal class RouteLineNode(
    mapView: MapView
) : MapNode() {
    /**
     * Both stay null until create runs.
     */
    private var borderPolylineAnnotation: PolylineAnnotation? = null
    private var polylineAnnotation: PolylineAnnotation? = null
    private val annotationApi = mapView.annotations

    /**
     * Made once, together with the node, from the MapView's annotation plugin, and both polylines
     * are added to it.
     */
    val polylineAnnotationManager: PolylineAnnotationManager = annotationApi.createPolylineAnnotationManager()

    /**
     * These are read only when create runs, so setting them alone does not change what the map
     * shows.
     */
    var polylineAnnotationOptions = PolylineAnnotationOptions()
    var borderPolylineAnnotationOptions = PolylineAnnotationOptions()

    /**
     * Deletes whichever of the two annotations exists, and skips any that are still null.
     */
    private fun clear() {
        polylineAnnotation?.let {
            polylineAnnotationManager.delete(it)
        }
        borderPolylineAnnotation?.let {
            polylineAnnotationManager.delete(it)
        }
    }

    /**
     * Deleting first keeps a single route and border pair in the manager, however often this is
     * called.
     */
    fun create() {
        polylineAnnotation?.let {
            polylineAnnotationManager.delete(it)
        }

        borderPolylineAnnotation?.let {
            polylineAnnotationManager.delete(it)
        }

        // Each options object is read at this moment, so later changes to it need another call to
        // create.
        borderPolylineAnnotation = polylineAnnotationManager.create(borderPolylineAnnotationOptions)
        polylineAnnotation = polylineAnnotationManager.create(polylineAnnotationOptions)
    }

    override fun onClear() {
        clear()
    }

    override fun onRemoved(parent: MapNode) {
        clear()
    }
}
