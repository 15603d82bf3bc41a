package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Passes the top padding value through to the view model unchanged.
 */
class TopPaddingHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(padding: Int) {
        with(receiver) {
            onTopPaddingUpdated(padding)
        }
    }
}
