/*
 * Lists the three camera modes a navigation viewport can be in: follow, idle or overview.
 */
package com.mapbox.maps.extension.compose.wsn.composables

enum class NavigationViewportCameraType {
    Follow,
    Idle,
    Overview
}
