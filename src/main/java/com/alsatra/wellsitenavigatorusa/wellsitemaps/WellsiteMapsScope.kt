/*
 * Holds the map view and an optional navigation instance; @Immutable lets Compose treat it as
 * stable.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import androidx.compose.runtime.Immutable
import com.mapbox.maps.MapView
import com.mapbox.navigation.core.MapboxNavigation

@Immutable
data class WellsiteMapsScope(
    val mapView: MapView,
    val navigation: MapboxNavigation?
) {

}
