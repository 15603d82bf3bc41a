package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Forwards the selected stop's route index unchanged; this wrapper does no range check.
 */
class OffRouteStopHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(stopRouteIndex: Int) {
        with(receiver) {
            onOffRouteStopSelected(stopRouteIndex)
        }
    }
}
