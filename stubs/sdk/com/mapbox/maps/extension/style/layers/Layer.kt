// Stand-in for the Mapbox Maps SDK's style layer, because no registry serves the Mapbox Maps SDK: a layer id and the visibility the app sets, held in memory.
package com.mapbox.maps.extension.style.layers

import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility

abstract class Layer(val layerId: String) {
    internal var persistent = false

    var visibility: Visibility? = null
        private set

    fun visibility(visibility: Visibility): Layer = apply { this.visibility = visibility }
}

/** The style's layer with this id, or null. */
fun Style.getLayer(layerId: String): Layer? = layers.firstOrNull { it.layerId == layerId }
