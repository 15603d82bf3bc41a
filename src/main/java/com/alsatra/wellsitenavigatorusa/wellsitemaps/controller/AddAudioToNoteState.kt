/*
 * Returns a copy of the map state whose note create-or-edit config has its audio set to the given
 * media path, leaving every other field as it was.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.media.MediaPath
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun WellsiteMapsController.addAudioToNoteState(state: WellsiteMapsState, mediaPath: MediaPath): WellsiteMapsState =
    state.copy(
        uiConfig = state.uiConfig.copy(
            noteCreateOrEditConfig = state.uiConfig.noteCreateOrEditConfig.copy(
                audio = mediaPath
            )
        )
    )
