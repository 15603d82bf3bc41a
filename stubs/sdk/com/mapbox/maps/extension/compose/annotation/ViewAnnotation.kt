// Stand-in for the Mapbox Maps Compose extension's view annotation, because no registry serves the Mapbox Maps SDK: shows the content in a view over the map, placed at its point by the map's projection and moved with the camera.
package com.mapbox.maps.extension.compose.annotation

import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.ui.platform.ComposeView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.MapView
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.compose.internal.MapApplier

@Composable
fun ViewAnnotation(options: ViewAnnotationOptions, content: @Composable () -> Unit) {
    val mapView = (currentComposer.applier as MapApplier).mapView
    val parent = rememberCompositionContext()
    val view = remember(mapView) { ComposeView(mapView.context).apply { setParentCompositionContext(parent) } }
    val placement = remember(view) { Placement(mapView, view) }
    DisposableEffect(mapView, view) {
        mapView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        val onLayout = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> placement.place() }
        view.addOnLayoutChangeListener(onLayout)
        mapView.mapboxMap.cameraChangeListeners.add(placement)
        onDispose {
            mapView.mapboxMap.cameraChangeListeners.remove(placement)
            view.removeOnLayoutChangeListener(onLayout)
            mapView.removeView(view)
        }
    }
    SideEffect {
        placement.options = options
        view.setContent(content)
        placement.place()
    }
}

/** Puts the view's anchor point on the options' point, offset as the options say. */
private class Placement(val mapView: MapView, val view: View) : (CameraState) -> Unit {
    var options: ViewAnnotationOptions? = null

    override fun invoke(state: CameraState) = place()

    fun place() {
        val options = options ?: return
        val point = options.geometry as? Point ?: return
        view.visibility = if (options.visible) View.VISIBLE else View.INVISIBLE
        val at = mapView.mapboxMap.pixelForCoordinate(point)
        // Only the first anchor is used and allowOverlap is never read, whereas the Mapbox SDK
        // tries the variable anchors in order to avoid collisions and hides overlapping
        // annotations when overlap is not allowed.
        val anchor = options.variableAnchors.firstOrNull()
        // The options' width and height are ignored, so the view keeps its measured size, where
        // the Mapbox SDK sizes the view from them when they are given.
        val w = view.width.toDouble()
        val h = view.height.toDouble()
        val (dx, dy) = when (anchor?.anchor ?: ViewAnnotationAnchor.CENTER) {
            ViewAnnotationAnchor.TOP -> -w / 2 to 0.0
            ViewAnnotationAnchor.LEFT -> 0.0 to -h / 2
            ViewAnnotationAnchor.BOTTOM -> -w / 2 to -h
            ViewAnnotationAnchor.RIGHT -> -w to -h / 2
            ViewAnnotationAnchor.TOP_LEFT -> 0.0 to 0.0
            ViewAnnotationAnchor.BOTTOM_RIGHT -> -w to -h
            ViewAnnotationAnchor.TOP_RIGHT -> -w to 0.0
            ViewAnnotationAnchor.BOTTOM_LEFT -> 0.0 to -h
            ViewAnnotationAnchor.CENTER -> -w / 2 to -h / 2
        }
        view.translationX = (at.x + dx + (anchor?.offsetX ?: 0.0)).toFloat()
        view.translationY = (at.y + dy - (anchor?.offsetY ?: 0.0)).toFloat()
    }
}
