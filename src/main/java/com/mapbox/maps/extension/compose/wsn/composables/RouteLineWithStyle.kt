/*
 * Places a RouteLineStyleNode into the map's composition tree and keeps it in step with this
 * composable's arguments. The factory builds the node once from all arguments. On later
 * recompositions, each changed argument is copied onto the node. A single render call then follows
 * all of those copies, so a pass that changes several properties still redraws only once.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import androidx.annotation.ColorInt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.currentComposer
import com.mapbox.maps.extension.compose.internal.MapApplier
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin

@Composable
fun RouteLineWithStyle(
    polyline: String,
    @ColorInt lineColor: Int? = null,
    lineWidth: Double? = null,
    lineOpacity: Double? = null,
    lineCap: LineCap,
    lineJoin: LineJoin,
    id: String,
    borderId: String? = null,
    @ColorInt borderColor: Int? = null,
    dashed: Boolean = false,
    belowLayerId: String? = null,
    belowBorderLayerId: String? = null,
) {
    // The cast needs this composable to run inside a composition whose applier is a MapApplier;
    // elsewhere it throws ClassCastException.
    val mapView = (currentComposer.applier as MapApplier).mapView
    // The id is passed only to the factory and has no update block, so a node keeps the id it was
    // created with.
    ComposeNode<RouteLineStyleNode, MapApplier>(
        factory = {
            RouteLineStyleNode(
                mapView,
                polyline,
                lineColor = lineColor,
                lineWidth = lineWidth,
                lineOpacity = lineOpacity,
                lineCap = lineCap,
                lineJoin = lineJoin,
                id = id,
                borderId = borderId,
                borderColor = borderColor,
                dashed = dashed,
                belowLayerId = belowLayerId,
                belowBorderLayerId = belowBorderLayerId
            )
        },
        update = {
            var shouldRender = false
            set(polyline) {
                this.polyline = polyline
                shouldRender = true
            }
            update(lineColor) {
                this.lineColor = lineColor
                shouldRender = true
            }
            update(lineWidth) {
                this.lineWidth = lineWidth
                shouldRender = true
            }
            update(lineOpacity) {
                this.lineOpacity = lineOpacity
                shouldRender = true
            }
            update(lineCap) {
                this.lineCap = lineCap
                shouldRender = true
            }
            update(lineJoin) {
                this.lineJoin = lineJoin
                shouldRender = true
            }
            update(borderId) {
                this.borderId = borderId
                shouldRender = true
            }
            update(borderColor) {
                this.borderColor = borderColor
                shouldRender = true
            }
            update(dashed) {
                this.dashed = dashed
                shouldRender = true
            }
            update(belowLayerId) {
                this.belowLayerId = belowLayerId
                shouldRender = true
            }
            update(belowBorderLayerId) {
                this.belowBorderLayerId = belowBorderLayerId
                shouldRender = true
            }
            // Render once after all changed properties have been applied
            reconcile {
                // For example, if only lineWidth goes from 4.0 to 6.0, one update block fires and
                // render runs once; a recomposition with no changed arguments skips render.
                if (shouldRender) {
                    render()
                }
            }
        }
    )
}
