package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the start route recording button click.
 */
class StartDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onStartDradeToClicked()
        }
    }
}
