package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Reports ongoing drag movement, between the begin and end gesture callbacks.
 */
class MoveGestureHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onMoveGesture()
        }
    }
}
