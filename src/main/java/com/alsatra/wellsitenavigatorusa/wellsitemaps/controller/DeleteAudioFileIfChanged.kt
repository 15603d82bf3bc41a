/*
 * Delegates entirely to dradeToRepository.deleteAudio, passing the current and the original audio
 * paths.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

internal suspend fun WellsiteMapsController.deleteAudioFileIfChanged(currentAudio: String?, originalAudio: String?) {
    dradeToRepository.deleteAudio(currentAudio, originalAudio)
}
