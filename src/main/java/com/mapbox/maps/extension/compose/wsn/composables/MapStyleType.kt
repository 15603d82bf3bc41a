/*
 * Names the three base layers that MapStyleNode shows one at a time.
 */
package com.mapbox.maps.extension.compose.wsn.composables

enum class MapStyleType {
    STANDARD,
    SATELLITE,
    SENTINEL
}
