/*
 * Hands each matched user location to onMatchedUserLocationUpdate in a new viewModelScope
 * coroutine, so the update is tied to the ViewModel's lifetime and cancelled when it is cleared.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.WellsitePoint

class MatchedUserLocationHandler(private val receiver: MapViewModel) : (WellsitePoint) -> Unit {
    override fun invoke(matchedUserLocation: WellsitePoint) {
        receiver.viewModelScope.launch {
            receiver.onMatchedUserLocationUpdate(matchedUserLocation)
        }
    }
}
