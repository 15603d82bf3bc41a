/*
 * Bridges the navigation SDK's location stream into the app. Each matched result is published to
 * two Compose states and forwarded as a WellsitePoint, while raw fixes are only forwarded. The
 * states are owned by the caller, so any composable reading them recomposes on every matched
 * update.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps

import android.location.Location
import androidx.compose.runtime.MutableState
import com.mapbox.navigation.core.trip.session.LocationMatcherResult
import com.mapbox.navigation.core.trip.session.LocationObserver
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Latitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.Longitude
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class LocationUpdateObserver(
    private val matchedLocationCallback: (newLocation: WellsitePoint) -> Unit,
    private val enhancedLocationState: MutableState<Location?>,
    private val matcherResultState: MutableState<LocationMatcherResult?>,
    private val rawLocationCallback: (newLocation: WellsitePoint) -> Unit
) :
    LocationObserver {

    override fun onNewLocationMatcherResult(locationMatcherResult: LocationMatcherResult) {
        // Both states are written before the callback runs, so a callback that reads them already
        // sees this update.
        enhancedLocationState.value = locationMatcherResult.enhancedLocation
        matcherResultState.value = locationMatcherResult
        val newEnhancedLocation = locationMatcherResult.enhancedLocation
        val newLocation = WellsitePoint(
            Latitude(newEnhancedLocation.latitude),
            Longitude(newEnhancedLocation.longitude)
        )
        matchedLocationCallback.invoke(newLocation)
    }

    /**
     * Raw fixes touch no state; only the raw callback learns of them.
     */
    override fun onNewRawLocation(rawLocation: Location) {
        val newLocation = WellsitePoint(
            Latitude(rawLocation.latitude),
            Longitude(rawLocation.longitude)
        )
        rawLocationCallback.invoke(newLocation)
    }
}
