package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

/**
 * Forwards the matched location to the view model; raw location fixes are sent separately through
 * RawUserLocationHandler.
 */
class MatchedUserLocationHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(matchedUserLocation: WellsitePoint) {
        with(receiver) {
            onMatchedUserLocationUpdate(matchedUserLocation)
        }
    }
}
