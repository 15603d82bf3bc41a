package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper so the zoom-out button can take a plain callback.
 */
class ZoomOutHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            zoomOut()
        }
    }
}
