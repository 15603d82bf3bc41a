package com.alsatra.wellsitenavigatorusa.maps.host

/**
 * Function-type wrapper that starts audio recording for the current note.
 */
class RecordAudioHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onRecordAudio()
        }
    }
}
