/*
 * Single-method callback that hands its implementer a geographic Point.
 */
package com.mapbox.maps.extension.compose.wsn.callbacks

import com.mapbox.geojson.Point

interface OnDoubleClickListener {
    fun onDoubleClick(point: Point)
}
