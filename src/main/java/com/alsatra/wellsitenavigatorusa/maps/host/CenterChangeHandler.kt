/*
 * Callback that passes the new map center, a WellsitePoint, straight to onCenterChange on the held
 * MapViewModel, with no coroutine.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class CenterChangeHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(newCenter: WellsitePoint) {
        with(receiver) {
            onCenterChange(newCenter)
        }
    }
}
