// Stand-in for the Mapbox Maps SDK's line layer, because no registry serves the Mapbox Maps SDK: holds the line properties the app sets, so they read back as written; nothing is drawn.
package com.mapbox.maps.extension.style.layers.generated

import com.mapbox.maps.extension.style.layers.Layer
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.mapbox.maps.extension.style.utils.ColorUtils

class LineLayer(layerId: String, val sourceId: String) : Layer(layerId) {
    var lineCap: LineCap? = null
        private set
    var lineJoin: LineJoin? = null
        private set
    var lineWidth: Double? = null
        private set
    var lineColor: String? = null
        private set
    var lineOpacity: Double? = null
        private set
    var lineDasharray: List<Double>? = null
        private set

    fun lineCap(lineCap: LineCap) = apply { this.lineCap = lineCap }
    fun lineJoin(lineJoin: LineJoin) = apply { this.lineJoin = lineJoin }
    fun lineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }
    fun lineColor(lineColor: Int) = apply { this.lineColor = ColorUtils.colorToRgbaString(lineColor) }
    fun lineOpacity(lineOpacity: Double) = apply { this.lineOpacity = lineOpacity }
    fun lineDasharray(lineDasharray: List<Double>) = apply { this.lineDasharray = lineDasharray }
}
