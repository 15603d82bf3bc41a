/*
 * Zero-argument callback that launches zoomOut on the held MapViewModel within viewModelScope, one
 * coroutine per tap.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ZoomOutHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.zoomOut()
        }
    }
}
