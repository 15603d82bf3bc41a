/*
 * Converts the app's map models to Mapbox types and back, covering camera state, padding insets,
 * line caps and points. Mapbox Point is built longitude first, while WellsitePoint takes latitude
 * first, so each point conversion swaps the order.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map

import geo.GeoPoint
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

fun MapsCameraState.toCameraOptions(mapboxMap: MapboxMap): CameraOptions =
    CameraOptions.Builder()
        .zoom(zoom)
        .pitch(pitch)
        .bearing(bearing)
        .center(center?.toPoint())
        .padding(padding?.toEdgeInsets())
        .anchor(anchor?.toPoint()?.let { mapboxMap.pixelForCoordinate(it) })
        .build()

fun CameraInsets.toEdgeInsets(): EdgeInsets = EdgeInsets(top, left, bottom, right)

/**
 * Multiplies each side by the density; for example, a top of 16 at density 2.5 becomes 40.
 */
fun CameraInsets.toScaledEdgeInsets(displayDensity: Float) = EdgeInsets(
    top * displayDensity,
    left * displayDensity,
    bottom * displayDensity,
    right * displayDensity
)

fun RouteLineState.LineCapType.toLineCap() = when (this) {
    RouteLineState.LineCapType.ROUND -> LineCap.ROUND
    RouteLineState.LineCapType.SQUARE -> LineCap.SQUARE
    RouteLineState.LineCapType.BUTT -> LineCap.BUTT
}

fun WellsitePoint.toPoint(): Point = Point.fromLngLat(longitude.value, latitude.value)
fun GeoPoint.toWellsitePointFromLatLng(): WellsitePoint = WellsitePoint(Latitude(latitude), Longitude(longitude))
fun Point.toWellsitePoint(): WellsitePoint = WellsitePoint(Latitude(latitude()), Longitude(longitude()))
