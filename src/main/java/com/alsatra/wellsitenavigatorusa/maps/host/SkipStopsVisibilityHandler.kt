package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Forwards the requested visibility of the skip stops bottom sheet, true or false.
 */
class SkipStopsVisibilityHandler(private val receiver: MapViewModel) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        with(receiver) {
            onSetSkipStopsBottomSheetVisibility(isVisible)
        }
    }
}
