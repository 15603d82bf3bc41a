/*
 * Zero-argument callback that runs onMapBackClick in a coroutine launched in the held
 * MapViewModel's viewModelScope.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MapBackClickHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onMapBackClick()
        }
    }
}
