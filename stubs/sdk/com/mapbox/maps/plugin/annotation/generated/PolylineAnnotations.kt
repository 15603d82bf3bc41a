// Stand-in for the Mapbox Maps SDK's polyline annotations, because no registry serves the Mapbox Maps SDK: a manager keeps its lines and their properties in memory; nothing is drawn.
package com.mapbox.maps.plugin.annotation.generated

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.AnnotationPlugin
import java.util.concurrent.CopyOnWriteArrayList

class PolylineAnnotation internal constructor(
    val points: List<Point>,
    val lineColor: String?,
    val lineWidth: Double?,
    val lineOpacity: Double?,
)

class PolylineAnnotationOptions {
    var points: List<Point> = emptyList()
    var lineColor: String? = null
    var lineWidth: Double? = null
    var lineOpacity: Double? = null

    fun withPoints(points: List<Point>) = apply { this.points = points }
    fun withLineColor(lineColor: Int) = apply { this.lineColor = ColorUtils.colorToRgbaString(lineColor) }
    fun withLineWidth(lineWidth: Double) = apply { this.lineWidth = lineWidth }
    fun withLineOpacity(lineOpacity: Double) = apply { this.lineOpacity = lineOpacity }
}

class PolylineAnnotationManager internal constructor() {
    private val items = CopyOnWriteArrayList<PolylineAnnotation>()

    /** Applies to every line of this manager. */
    var lineCap: LineCap? = null

    val annotations: List<PolylineAnnotation> get() = items.toList()

    fun create(option: PolylineAnnotationOptions): PolylineAnnotation =
        PolylineAnnotation(option.points, option.lineColor, option.lineWidth, option.lineOpacity).also { items.add(it) }

    fun delete(annotation: PolylineAnnotation) {
        items.remove(annotation)
    }
}

@Suppress("UnusedReceiverParameter")
fun AnnotationPlugin.createPolylineAnnotationManager(): PolylineAnnotationManager = PolylineAnnotationManager()
