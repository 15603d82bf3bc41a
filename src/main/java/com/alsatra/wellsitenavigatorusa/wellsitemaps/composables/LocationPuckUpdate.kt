package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import android.content.Context
import androidx.appcompat.content.res.AppCompatResources
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.LocationPuck2D
import com.mapbox.maps.plugin.locationcomponent.createDefault2DPuck
import com.mapbox.maps.plugin.locationcomponent.generated.LocationComponentSettingsInterface
import com.mapbox.maps.plugin.locationcomponent.location
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck

/**
 * Updates the location puck with a new [MapLocationPuck] configuration.
 *
 * @param mapView The [MapView] to which the location puck will be applied.
 * @param mapLocationPuck New location puck configuration.
 * @param context Context used for retrieving drawable resources.
 */
internal fun updateLocationPuck(
    mapView: MapView,
    mapLocationPuck: MapLocationPuck,
    context: Context
) {
    // Both branches build a puck, and the single setLocationPuck call at the end applies whichever
    // one the branch chose, replacing the previous puck.
    val locationComponent: LocationComponentSettingsInterface = mapView.location
    val locationPuck2D = when (mapLocationPuck) {
        // Only a bearing image is set here; other puck images stay unset. A null drawable from
        // getDrawable leaves the puck without a bearing image.
        MapLocationPuck.Navigation -> {
            LocationPuck2D(
                bearingImage = AppCompatResources.getDrawable(
                    context,
                    R.drawable.mapbox_navigation_puck_icon
                )
            )
        }

        // Default option
        MapLocationPuck.Default -> mapView.location.createDefault2DPuck(
            mapView.context
        )
    }

    // Calling this again with the same configuration still builds and sets a new puck instance.
    locationComponent.setLocationPuck(locationPuck2D)
}
