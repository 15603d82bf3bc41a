/*
 * Zero-argument callback that calls onMoveGestureBegin directly, without the coroutine that the
 * end and move gesture handlers launch.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

class MoveGestureBeginHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onMoveGestureBegin()
        }
    }
}
