package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

/**
 * Forwards the recorded audio's MediaPath so the view model can attach it to the note.
 */
class SaveAudioToNoteHandler(private val receiver: MapViewModel) : (MediaPath) -> Unit {
    override fun invoke(audioPath: MediaPath) {
        with(receiver) {
            saveAudioToNote(audioPath)
        }
    }
}
