package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper so the recenter control can take a plain callback.
 */
class RecenterHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            recenter()
        }
    }
}
