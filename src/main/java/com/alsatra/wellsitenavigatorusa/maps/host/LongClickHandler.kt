package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

/**
 * Forwards the long-pressed map point; this is separate from the single and double click paths.
 */
class LongClickHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(wellsitePoint: WellsitePoint) {
        with(receiver) {
            onLongClick(wellsitePoint)
        }
    }
}
