package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the stop route recording button click.
 */
class StopDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onStopDradeToClicked()
        }
    }
}
