package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the resume route recording button click.
 */
class ResumeDradeToHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onResumeDradeToClicked()
        }
    }
}
