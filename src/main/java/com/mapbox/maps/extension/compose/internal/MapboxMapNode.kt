/*
 * Builds the Compose side of the map's gesture and camera listeners. MapboxMapComposeNode emits
 * one MapboxMapNode into the tree driven by MapApplier, built once from the applier's map view and
 * six listeners. On later recompositions only the listeners whose values changed are written back
 * onto that same node, each through its own small setter.
 */
package com.mapbox.maps.extension.compose.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import com.mapbox.maps.extension.compose.wsn.callbacks.OnDoubleClickListener
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import com.mapbox.maps.plugin.gestures.OnMoveListener

@Composable
internal fun MapboxMapComposeNode(
  clickListener: OnMapClickListener?,
  longClickListener: OnMapLongClickListener?,
  moveListener: OnMoveListener?,
  zoomChangeListener: CameraAnimatorChangeListener?,
  doubleClickListener: OnDoubleClickListener?,
  cameraCenterChangeListener: CameraAnimatorChangeListener?,
) {
  // The cast throws ClassCastException unless this runs inside a composition whose applier is a
  // MapApplier, which also supplies the map view used by the factory.
  val applier = currentComposer.applier as MapApplier
  // The factory runs once, when the node is first inserted; each set block runs on first
  // composition and then only when its value differs from the last one seen, with the node as
  // receiver and the new value as it.
  ComposeNode<MapboxMapNode, MapApplier>(
    factory = { applier.createMapboxMapNode(clickListener, longClickListener, moveListener, doubleClickListener, zoomChangeListener, cameraCenterChangeListener) },
    update = {
      set(clickListener) { updateClickListener(this, it) }
      set(longClickListener) { updateLongClickListener(this, it) }
      set(moveListener) { updateMoveListener(this, it) }
      set(zoomChangeListener) { updateZoomChangeListener(this, it) }
      set(doubleClickListener) { updateDoubleClickListener(doubleClickListener, this, it) }
      set(cameraCenterChangeListener) {
        updateCameraCenterChangeListener(cameraCenterChangeListener, this, it)
      }
    },
  )
}

/**
 * Argument order differs from the composable's: double-click comes before zoom, and the call in
 * the factory follows this order.
 */
private fun MapApplier.createMapboxMapNode(
  clickListener: OnMapClickListener?,
  longClickListener: OnMapLongClickListener?,
  moveListener: OnMoveListener?,
  doubleClickListener: OnDoubleClickListener?,
  zoomChangeListener: CameraAnimatorChangeListener?,
  cameraCenterChangeListener: CameraAnimatorChangeListener?
): MapboxMapNode = MapboxMapNode(
  mapView,
  clickListener,
  longClickListener,
  moveListener,
  doubleClickListener,
  zoomChangeListener,
  cameraCenterChangeListener
)

private fun updateClickListener(node: MapboxMapNode, clickListener: OnMapClickListener?) {
  node.clickListener = clickListener
}

private fun updateLongClickListener(node: MapboxMapNode, longClickListener: OnMapLongClickListener?) {
  node.longClickListener = longClickListener
}

private fun updateMoveListener(node: MapboxMapNode, moveListener: OnMoveListener?) {
  node.moveListener = moveListener
}

private fun updateZoomChangeListener(node: MapboxMapNode, zoomChangeListener: CameraAnimatorChangeListener?) {
  node.zoomChangeListener = zoomChangeListener
}

/**
 * The node field is set from the first argument, the value captured by the composable, which is
 * the same new value that the set block passes as the third.
 */
private fun updateDoubleClickListener(doubleClickListener: OnDoubleClickListener?, node: MapboxMapNode, previousListener: OnDoubleClickListener?) {
  node.doubleClickListener = doubleClickListener
}

private fun updateCameraCenterChangeListener(
  cameraCenterChangeListener: CameraAnimatorChangeListener?,
  node: MapboxMapNode,
  previousListener: CameraAnimatorChangeListener?
) {
  node.cameraCenterChangeListener = cameraCenterChangeListener
}
