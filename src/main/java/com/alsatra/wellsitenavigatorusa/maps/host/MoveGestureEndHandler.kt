package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper that reports the end of a map drag to the view model.
 */
class MoveGestureEndHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onMoveGestureEnd()
        }
    }
}
