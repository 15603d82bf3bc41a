/*
 * Copies the maps state with the note form's audio recorder shown, leaving the description and
 * other note fields untouched.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

fun WellsiteMapsState.onRecordAudio(): WellsiteMapsState {
    return copy(
        uiConfig = uiConfig.copy(
            noteCreateOrEditConfig = uiConfig.noteCreateOrEditConfig.copy(
                showAudioRecorder = true
            )
        )
    )
}
