package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Passes the left padding value through to the view model unchanged.
 */
class LeftPaddingHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        with(receiver) {
            onLeftPaddingUpdated(padding)
        }
    }
}
