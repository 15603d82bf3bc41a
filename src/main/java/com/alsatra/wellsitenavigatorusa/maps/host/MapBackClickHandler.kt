package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper that routes the map's back click to the view model.
 */
class MapBackClickHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onMapBackClick()
        }
    }
}
