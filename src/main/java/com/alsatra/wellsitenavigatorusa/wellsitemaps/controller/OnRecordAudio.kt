/*
 * Sends RecordAudioAction, which carries no data, straight to the dispatcher rather than through
 * dispatch.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.RecordAudioAction

internal suspend fun MapViewModel.onRecordAudio() {
    dispatcher.dispatch(RecordAudioAction)
}
