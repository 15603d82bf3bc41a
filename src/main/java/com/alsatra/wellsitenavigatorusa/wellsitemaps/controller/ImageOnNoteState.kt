/*
 * Sets or clears the editor's image; a null path removes it while originalImage is left as it was,
 * so a change can still be detected.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun imageOnNoteState(state: WellsiteMapsState, imagePath: MediaPath?): WellsiteMapsState {
    return state.copy(
        uiConfig = state.uiConfig.copy(
            noteCreateOrEditConfig = state.uiConfig.noteCreateOrEditConfig.copy(
                image = imagePath,
            ),
        ),
    )
}
