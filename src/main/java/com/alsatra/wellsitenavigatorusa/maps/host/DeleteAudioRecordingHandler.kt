/*
 * Zero-argument callback that calls onDeleteAudioRecording on the held MapViewModel directly.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

class DeleteAudioRecordingHandler(private val receiver: MapViewModel) : () -> Unit {
    override fun invoke() {
        with(receiver) {
            onDeleteAudioRecording()
        }
    }
}
