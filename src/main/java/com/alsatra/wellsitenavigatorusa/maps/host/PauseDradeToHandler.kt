package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the pause route recording button click.
 */
class PauseDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onPauseDradeToClicked()
        }
    }
}
