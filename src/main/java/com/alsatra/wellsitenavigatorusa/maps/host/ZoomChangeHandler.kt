package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Implements the function type so it can be passed wherever a zoom callback lambda is expected.
 */
class ZoomChangeHandler(private val receiver: MapViewModel) : (Double) -> Unit {
    override fun invoke(newZoom: Double) {
        with(receiver) {
            onZoomChange(newZoom)
        }
    }
}
