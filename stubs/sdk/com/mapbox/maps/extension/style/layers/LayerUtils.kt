// Stand-in for the Mapbox Maps SDK's layer helpers, because no registry serves the Mapbox Maps SDK: finds a layer of the in-memory style and adds persistent layers at a position; a persistent layer stays when another style loads.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.Style

object LayerUtils {
    @JvmStatic
    fun getLayer(style: Style, layerId: String): Layer? = style.getLayer(layerId)

    @JvmStatic
    fun addPersistentLayer(style: Style, layer: Layer, position: LayerPosition? = null) {
        layer.persistent = true
        style.addLayer(layer, position)
    }
}
