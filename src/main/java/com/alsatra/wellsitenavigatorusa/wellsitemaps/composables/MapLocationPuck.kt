/*
 * Applies the given location puck model to the map view through updateLocationPuck.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.mapbox.maps.extension.compose.MapboxMapScope

/**
 * Sets the map's location puck whenever [locationPuck] changes.
 */
@Composable
fun MapboxMapScope.MapLocationPuck(
    locationPuck: com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck
) {
    val mapView = getMapView()
    val context = LocalContext.current
    // Keyed on mapView as well as the puck, so a new map view gets the puck applied again.
    LaunchedEffect(mapView, locationPuck) {
        updateLocationPuck(mapView, locationPuck, context)
    }
}
