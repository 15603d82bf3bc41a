/*
 * Runs onMoveGesture in a viewModelScope coroutine, so every invocation gets its own separate
 * coroutine.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MoveGestureHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onMoveGesture()
        }
    }
}
