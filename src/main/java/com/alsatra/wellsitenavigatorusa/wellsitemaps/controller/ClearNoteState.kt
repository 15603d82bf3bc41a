/*
 * Replaces the note create-or-edit config with a newly constructed default one, discarding any id,
 * location or audio set earlier, while other UI config fields stay.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.core.ui.note.NoteCreateOrEditConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun WellsiteMapsController.clearNoteState(
    state: WellsiteMapsState
): WellsiteMapsState =
    state.copy(
        uiConfig = state.uiConfig.copy(
            noteCreateOrEditConfig = NoteCreateOrEditConfig()
        )
    )
