/*
 * Callback that passes the chosen StyleType straight to changeStyle on the MapViewModel, directly
 * rather than in a coroutine.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig.StyleType

class StyleChangeHandler(private val receiver: MapViewModel) : (StyleType) -> Unit {
    override fun invoke(styleType: StyleType) {
        with(receiver) {
            changeStyle(styleType)
        }
    }
}
