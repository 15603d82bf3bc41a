/*
 * Attaches an image to a note by dispatching its media path; no note is named in the call.
 */
package com.alsatra.wellsitenavigatorusa.maps.host

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddImageToNoteAction

internal suspend fun MapViewModel.saveImageToNote(mediaPath: MediaPath) {
    dispatcher.dispatch(AddImageToNoteAction(mediaPath = mediaPath))
}
