/*
 * Forwards the new zoom level, a Double, to onZoomChange in a viewModelScope coroutine without
 * altering it.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ZoomChangeHandler(private val receiver: MapViewModel) : (Double) -> Unit {
    override fun invoke(newZoom: Double) {
        receiver.viewModelScope.launch {
            receiver.onZoomChange(newZoom)
        }
    }
}
