/*
 * Hands each raw user location to the controller package's onRawUserLocationUpdate extension in
 * its own viewModelScope coroutine; nothing here waits for a previous update's coroutine to
 * complete before launching the next.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onRawUserLocationUpdate
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class RawUserLocationHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(rawUserLocation: WellsitePoint) {
        receiver.viewModelScope.launch {
            receiver.onRawUserLocationUpdate(rawUserLocation)
        }
    }
}
