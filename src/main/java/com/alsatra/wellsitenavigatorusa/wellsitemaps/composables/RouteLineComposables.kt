package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context

import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.wsn.composables.RouteLineWithAnnotations
import com.mapbox.maps.extension.compose.wsn.composables.RouteLineWithStyle
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.alsatra.wellsitenavigatorusa.presentation.ui.RouteTabRowContent
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toLineCap

import kotlin.NoWhenBranchMatchedException

fun RouteLines(routeLineStates: List<RouteLineState>, composer: n_2?, changed: Int) {
    val composer = composer as s_2
    composer.a0(-1138292781)
    val flags = (if (composer.h(routeLineStates)) 4 else 2) or changed
    // Only the list's identity is compared, so mutating the same list in place does not trigger
    // recomposition.
    if (composer.O(flags and 1, (flags and 3) != 2)) {
        val context = composer.j(AndroidCompositionLocals_androidKt.b) as Context
        val resources = context.resources
        for (routeState in routeLineStates) {
            // Each route line gets its own movable group keyed by its id.
            composer.V(-636993665, routeState.id)
            // A WithAnnotations line draws from a list of points. For example, a point at
            // longitude 10 and latitude 20 becomes Point.fromLngLat(10, 20), with longitude first.
            if (routeState is RouteLineState.WithAnnotations) {
                composer.Y(-636991592)
                val points = routeState.points.map { point -> Point.fromLngLat(point.longitude.value, point.latitude.value) }
                val lineColorValue = routeState.lineColor
                // A color resource id is resolved to an ARGB int using the current theme-less
                // resources. A null color is passed through so the callee can apply its default.
                val lineColor = if (lineColorValue != null) Integer.valueOf(resources.getColor(lineColorValue.toInt(), null)) else null
                val lineWidth = routeState.lineWidth
                val lineOpacity = routeState.lineOpacity
                val lineCap = toLineCap(routeState.lineCap)
                val borderColorValue = routeState.borderColor
                val borderColor = if (borderColorValue != null) Integer.valueOf(resources.getColor(borderColorValue.toInt(), null)) else null
                val borderWidth = routeState.borderWidth
                val borderOpacity = routeState.borderOpacity
                RouteLineWithAnnotations(points, lineColor, lineWidth, lineOpacity, lineCap, borderColor, borderWidth, borderOpacity, composer, 0, 0)
                composer.p(false)
            } else {
                if (routeState !is RouteLineState.WithStyle) {
                    composer.Y(-636992900)
                    composer.p(false)
                    // Any other RouteLineState subtype throws here, after its group is closed.
                    throw NoWhenBranchMatchedException()
                }
                composer.Y(1728680798)
                val id = routeState.id
                val geometry = routeState.polyline
                val lineColorValue = routeState.lineColor
                val lineColor = if (lineColorValue != null) Integer.valueOf(resources.getColor(lineColorValue.toInt(), null)) else null
                val lineWidth = routeState.lineWidth
                val lineOpacity = routeState.lineOpacity
                val lineCap = toLineCap(routeState.lineCap)
                val lineJoin = when (routeState.lineJoin) {
                    RouteLineState.LineJoinType.BEVEL -> LineJoin.BEVEL
                    RouteLineState.LineJoinType.ROUND -> LineJoin.ROUND
                    RouteLineState.LineJoinType.MITER -> LineJoin.MITER
                }
                val borderId = routeState.borderId
                val borderColorValue = routeState.borderColor
                val borderColor = if (borderColorValue != null) Integer.valueOf(resources.getColor(borderColorValue.toInt(), null)) else null
                val useDashed = routeState.dashed
                val belowLayerId = routeState.belowLayerId
                // A dashed line, its border id and the layer it sits below apply only to the
                // styled variant.
                RouteLineWithStyle(geometry, lineColor, lineWidth, lineOpacity, lineCap, lineJoin, id, borderId, borderColor, useDashed, belowLayerId, null, composer, 0, 0, 2048)
                composer.p(false)
            }
            // Closes the movable group keyed by the route id.
            composer.p(false)
        }
    } else {
        composer.R()
    }
    composer.r()?.d = RouteTabRowContent(routeLineStates, changed)
}
