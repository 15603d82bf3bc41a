/*
 * Carries a media path as a map action, printed as AddAudioToNote with that path.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath

data class AddAudioToNoteAction(
    val mediaPath: MediaPath
): MapAction {
    override fun toString(): String = "AddAudioToNote(mediaPath=$mediaPath)"
}
