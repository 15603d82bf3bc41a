/*
 * Zero-argument callback that runs onMoveGestureEnd in a coroutine launched in viewModelScope,
 * which is cancelled if the ViewModel is cleared.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MoveGestureEndHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onMoveGestureEnd()
        }
    }
}
