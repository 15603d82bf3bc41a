/*
 * Launches the controller package's onRecordAudio extension on the MapViewModel in viewModelScope,
 * so the call is cancelled if the ViewModel is cleared.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.onRecordAudio
import kotlinx.coroutines.launch

class RecordAudioHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch {
            receiver.onRecordAudio()
        }
    }
}
