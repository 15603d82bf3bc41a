/*
 * Attaches recorded audio to a note by dispatching its media path; no note is named in the call.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddAudioToNoteAction

internal suspend fun MapViewModel.saveAudioToNote(mediaPath: MediaPath) {
    dispatcher.dispatch(AddAudioToNoteAction(mediaPath = mediaPath))
}
