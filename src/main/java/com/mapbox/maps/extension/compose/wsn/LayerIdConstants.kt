/*
 * Holds a shared map layer id as a compile-time string constant.
 */
package com.mapbox.maps.extension.compose.wsn

object LayerIdConstants {
    const val ROAD_LABEL = "pedestrian-label"
}
