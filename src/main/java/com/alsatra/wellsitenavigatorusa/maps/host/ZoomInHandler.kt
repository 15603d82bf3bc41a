package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper so the zoom-in button can take a plain callback.
 */
class ZoomInHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            zoomIn()
        }
    }
}
