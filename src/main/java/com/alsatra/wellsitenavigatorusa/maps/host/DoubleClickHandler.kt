package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

/**
 * Forwards the double-clicked map point; single clicks use ClickHandler instead.
 */
class DoubleClickHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(pressPoint: WellsitePoint) {
        with(receiver) {
            onDoubleClick(pressPoint)
        }
    }
}
