/*
 * Draws a route on a Compose map as two polylines with the same points: one styled by the line
 * parameters and one by the border parameters, both held in a RouteLineNode. The factory fills
 * both option sets once. Later passes patch only the changed fields through the Ref.BooleanRef
 * helpers, and each helper raises the flag. Reconcile then rebuilds the node with create() at most
 * once per pass.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.utils.ColorUtils
import com.mapbox.maps.plugin.annotation.generated.PolylineAnnotationOptions
import kotlin.jvm.internal.Ref

@Composable
fun RouteLineWithAnnotations(
    points: List<Point>,
    lineColor: Int? = null,
    lineWidth: Double? = null,
    lineOpacity: Double? = null,
    lineCap: LineCap,
    borderColor: Int? = null,
    borderWidth: Double? = null,
    borderOpacity: Double? = null,
) {
    // The cast assumes this composable runs under a MapApplier; any other applier throws
    // ClassCastException.
    val mapApplier = currentComposer.applier as MapApplier
    val mapView = mapApplier.mapView

    ComposeNode<RouteLineNode, MapApplier>(factory = {
        val polylineAnnotationOptions = PolylineAnnotationOptions().apply {
            withPoints(points)
            // A null argument is skipped here, whereas the update helpers store null into the
            // field.
            lineColor?.also { withLineColor(it) }
            lineWidth?.also { withLineWidth(it) }
            lineOpacity?.also { withLineOpacity(it) }
        }
        val borderPolylineAnnotationOptions = PolylineAnnotationOptions().apply {
            withPoints(points)
            borderColor?.also { withLineColor(it) }
            borderWidth?.also { withLineWidth(it) }
            borderOpacity?.also { withLineOpacity(it) }
        }
        RouteLineNode(mapView).also {
            it.polylineAnnotationOptions = polylineAnnotationOptions
            it.borderPolylineAnnotationOptions = borderPolylineAnnotationOptions
        }
    }, update = {
        // Marked by any changed property so the node is recreated once after all updates
        val changed = Ref.BooleanRef()
        set(points) {
            changed.updatePoints(points, this)
        }
        update(lineColor) {
            changed.updatePolylineColor(lineColor, this)
        }
        update(lineWidth) {
            changed.updatePolylineWidth(lineWidth, this)
        }
        update(lineOpacity) {
            changed.updatePolylineOpacity(lineOpacity, this)
        }
        update(lineCap) {
            changed.updateLineCap(lineCap, this)
        }
        update(borderColor) {
            changed.updateBorderColor(borderColor, this)
        }
        update(borderWidth) {
            changed.updateBorderWidth(borderWidth, this)
        }
        update(borderOpacity) {
            changed.updateBorderOpacity(borderOpacity, this)
        }
        reconcile {
            changed.createIfChanged(this)
        }
    })
}

/**
 * The flag is never reset here, because the ref is dropped after the pass.
 */
private fun Ref.BooleanRef.createIfChanged(node: RouteLineNode) {
    if (this.element) {
        node.create()
    }
}

/**
 * Points go to both option sets so the border follows the same path as the main line.
 */
private fun Ref.BooleanRef.updatePoints(points: List<Point>, node: RouteLineNode) {
    node.polylineAnnotationOptions.withPoints(points)
    node.borderPolylineAnnotationOptions.withPoints(points)
    this.element = true
}

private fun Ref.BooleanRef.updatePolylineColor(lineColor: Int?, node: RouteLineNode) {
    // The options field stores a color string, so the Int is converted with ColorUtils.
    node.polylineAnnotationOptions.lineColor = lineColor?.let { ColorUtils.colorToRgbaString(it) }
    this.element = true
}

private fun Ref.BooleanRef.updatePolylineWidth(lineWidth: Double?, node: RouteLineNode) {
    node.polylineAnnotationOptions.lineWidth = lineWidth
    this.element = true
}

private fun Ref.BooleanRef.updatePolylineOpacity(lineOpacity: Double?, node: RouteLineNode) {
    node.polylineAnnotationOptions.lineOpacity = lineOpacity
    this.element = true
}

private fun Ref.BooleanRef.updateLineCap(lineCap: LineCap, node: RouteLineNode) {
    node.polylineAnnotationManager.lineCap = lineCap
    this.element = true
}

private fun Ref.BooleanRef.updateBorderColor(borderColor: Int?, node: RouteLineNode) {
    // This mirrors the main-line color update but writes to the border options.
    node.borderPolylineAnnotationOptions.lineColor = borderColor?.let { ColorUtils.colorToRgbaString(it) }
    this.element = true
}

private fun Ref.BooleanRef.updateBorderWidth(borderWidth: Double?, node: RouteLineNode) {
    node.borderPolylineAnnotationOptions.lineWidth = borderWidth
    this.element = true
}

private fun Ref.BooleanRef.updateBorderOpacity(borderOpacity: Double?, node: RouteLineNode) {
    node.borderPolylineAnnotationOptions.lineOpacity = borderOpacity
    this.element = true
}
