package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the return to route button click.
 */
class ReturnToRouteHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onReturnToRouteClicked()
        }
    }
}
