package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

/**
 * Forwards the unadjusted location fix; matched locations go through MatchedUserLocationHandler
 * instead.
 */
class RawUserLocationHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(rawUserLocation: WellsitePoint) {
        with(receiver) {
            onRawUserLocationUpdate(rawUserLocation)
        }
    }
}
