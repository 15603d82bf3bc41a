/*
 * Returns a copied map state with the note create-or-edit config's audio set to null, keeping the
 * rest of that config.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun WellsiteMapsController.clearAudioFromNoteState(state: WellsiteMapsState): WellsiteMapsState =
    state.copy(
        uiConfig = state.uiConfig.copy(
            noteCreateOrEditConfig = state.uiConfig.noteCreateOrEditConfig.copy(audio = null)
        )
    )
