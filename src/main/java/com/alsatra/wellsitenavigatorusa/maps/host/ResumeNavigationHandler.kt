package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper for the resume navigation button click on the map.
 */
class ResumeNavigationHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onResumeNavigationClicked()
        }
    }
}
