/*
 * Pairs a map point with an optional drawable and a color that is kept as a string.
 */
package com.mapbox.maps.extension.compose.wsn.composables

import android.graphics.drawable.Drawable
import com.mapbox.geojson.Point

data class PointAnnotationData(
    val point: Point,
    val drawable: Drawable?,
    val color: String
)
