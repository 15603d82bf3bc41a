/*
 * Callback that forwards a pressed map point to the MapViewModel's onClick directly, without
 * launching a coroutine.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class ClickHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(pressPoint: WellsitePoint) {
        with(receiver) {
            onClick(pressPoint)
        }
    }
}
