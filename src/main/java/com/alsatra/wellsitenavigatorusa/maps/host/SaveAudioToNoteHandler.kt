/*
 * Callback that takes a MediaPath for recorded audio and launches saveAudioToNote with it in
 * viewModelScope, tying the save to the ViewModel's lifetime.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

class SaveAudioToNoteHandler(private val receiver: MapViewModel) : (MediaPath) -> Unit {
    override fun invoke(audioPath: MediaPath) {
        receiver.viewModelScope.launch {
            receiver.saveAudioToNote(audioPath)
        }
    }
}
