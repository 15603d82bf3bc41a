// Stand-in for the Mapbox Maps SDK's Style, because no registry serves the Mapbox Maps SDK: the loaded style's layers and sources, kept in memory in drawing order; nothing is drawn.
package com.mapbox.maps

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.Source

class Style internal constructor(val styleURI: String) {
    internal val layers = mutableListOf<Layer>()
    internal val sources = LinkedHashMap<String, Source>()

    fun interface OnStyleLoaded {
        fun onStyleLoaded(style: Style)
    }

    internal fun addLayer(layer: Layer, position: LayerPosition?) {
        if (layers.any { it.layerId == layer.layerId }) return
        val below = position?.below?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        val above = position?.above?.let { id -> layers.indexOfFirst { it.layerId == id } } ?: -1
        val index = when {
            below >= 0 -> below
            above >= 0 -> above + 1
            position?.at != null -> position.at.coerceIn(0, layers.size)
            else -> layers.size
        }
        layers.add(index, layer)
    }

    fun removeStyleLayer(layerId: String) {
        layers.removeAll { it.layerId == layerId }
    }

    /** Like the SDK, a source still used by a layer is not removed. */
    fun removeStyleSource(sourceId: String) {
        if (layers.none { it is LineLayer && it.sourceId == sourceId }) sources.remove(sourceId)
    }
}
