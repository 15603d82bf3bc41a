package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RecordAudioEvent

/**
 * Sends the audio recording request straight to the dispatcher.
 */
internal suspend fun onRecordAudio(model: MapViewModel) {
    model.dispatcher.dispatch(RecordAudioEvent)
}
