package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Passes the right padding value through to the view model unchanged.
 */
class RightPaddingHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        with(receiver) {
            onRightPaddingUpdated(padding)
        }
    }
}
