/*
 * Composable that creates a MapStyleNode bound to the map's view and pushes later style type and
 * load-callback changes into it.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import com.mapbox.maps.Style
import com.mapbox.maps.extension.compose.internal.MapApplier

@Composable
fun MapStyle(
    type: MapStyleType,
    onStyleLoaded: (Style) -> Unit
) {
    // The cast throws unless this is composed under a MapApplier.
    val mapView = (currentComposer.applier as MapApplier).mapView
    ComposeNode<MapStyleNode, MapApplier>(
        factory = {
            MapStyleNode(mapView, onStyleLoaded, type)
        },
        update = {
            set(type) {
                this.type = type
            }
            update(onStyleLoaded) {
                this.onStyleLoaded = onStyleLoaded
            }
        }
    )
}
