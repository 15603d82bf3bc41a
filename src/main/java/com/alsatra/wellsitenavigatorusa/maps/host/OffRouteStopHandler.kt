/*
 * Forwards the selected stop's route index to onOffRouteStopSelected in a viewModelScope
 * coroutine; the index is passed exactly as given.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OffRouteStopHandler(private val receiver: MapViewModel) : (Int) -> Unit {
    override fun invoke(stopRouteIndex: Int) {
        receiver.viewModelScope.launch {
            receiver.onOffRouteStopSelected(stopRouteIndex)
        }
    }
}
