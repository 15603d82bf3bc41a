/*
 * Passes the selected VoiceCommandState to onVoiceCommandSelected inside a coroutine launched in
 * viewModelScope, with each selection starting its own coroutine.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState

class VoiceCommandHandler(private val receiver: MapViewModel) : (VoiceCommandState) -> Unit {
    override fun invoke(state: VoiceCommandState) {
        receiver.viewModelScope.launch {
            receiver.onVoiceCommandSelected(state)
        }
    }
}
