/*
 * Draws every route line state on the map, in list order. Each state gets a key group by its id,
 * and its colour resource ids are resolved to colour ints through the context's resources. States
 * of the annotation kind pass a point list to RouteLineWithAnnotations, and states of the style
 * kind pass their polyline and layer settings to RouteLineWithStyle.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.platform.LocalContext

import com.mapbox.geojson.Point
import com.mapbox.maps.extension.compose.wsn.composables.RouteLineWithAnnotations
import com.mapbox.maps.extension.compose.wsn.composables.RouteLineWithStyle
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.RouteLineState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.toLineCap

import kotlin.NoWhenBranchMatchedException

@Composable
fun RouteLines(routeLineStates: List<RouteLineState>) {
    run {
        val context = LocalContext.current
        val resources = context.resources
        for (routeState in routeLineStates) {
            // Each route line gets its own movable group keyed by its id.
            key(routeState.id) {
            if (routeState is RouteLineState.WithAnnotations) {
                // Point.fromLngLat takes longitude first, so longitude is passed before latitude
                // here.
                val points = routeState.points.map { point -> Point.fromLngLat(point.longitude.value, point.latitude.value) }
                val lineColorValue = routeState.lineColor
                // lineColor holds a colour resource id, converted with toInt and looked up by
                // getColor with a null theme; a null id stays null and is passed on as null.
                val lineColor = if (lineColorValue != null) Integer.valueOf(resources.getColor(lineColorValue.toInt(), null)) else null
                val lineWidth = routeState.lineWidth
                val lineOpacity = routeState.lineOpacity
                // toLineCap converts the state's cap type, while the join type below is mapped
                // inline.
                val lineCap = routeState.lineCap.toLineCap()
                val borderColorValue = routeState.borderColor
                val borderColor = if (borderColorValue != null) Integer.valueOf(resources.getColor(borderColorValue.toInt(), null)) else null
                val borderWidth = routeState.borderWidth
                val borderOpacity = routeState.borderOpacity
                // The annotation variant takes the point list with border width and opacity but no
                // ids.
                RouteLineWithAnnotations(points, lineColor, lineWidth, lineOpacity, lineCap, borderColor, borderWidth, borderOpacity)
            } else {
                if (routeState !is RouteLineState.WithStyle) {
                    // Any other RouteLineState subtype throws here.
                    throw NoWhenBranchMatchedException()
                }
                // id serves both as the group key above and as an argument to RouteLineWithStyle.
                val id = routeState.id
                val geometry = routeState.polyline
                val lineColorValue = routeState.lineColor
                val lineColor = if (lineColorValue != null) Integer.valueOf(resources.getColor(lineColorValue.toInt(), null)) else null
                val lineWidth = routeState.lineWidth
                val lineOpacity = routeState.lineOpacity
                val lineCap = routeState.lineCap.toLineCap()
                // Each LineJoinType maps to the LineJoin of the same name; because the when is
                // exhaustive over the enum, a new type won't compile until it gets a branch here.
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
                // Unlike the annotation variant, this call passes no border width or opacity but
                // does pass the dashed flag, borderId and belowLayerId.
                RouteLineWithStyle(geometry, lineColor, lineWidth, lineOpacity, lineCap, lineJoin, id, borderId, borderColor, useDashed, belowLayerId, null)
            }
            }
        }
    }
}
