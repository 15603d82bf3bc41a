/*
 * Callback that takes an image's MediaPath and launches saveImageToNote with it in viewModelScope;
 * the coroutine is cancelled when the ViewModel is cleared.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

class SaveImageToNoteHandler(private val receiver: MapViewModel) : (MediaPath) -> Unit {
    override fun invoke(mediaPath: MediaPath) {
        receiver.viewModelScope.launch {
            receiver.saveImageToNote(mediaPath)
        }
    }
}
