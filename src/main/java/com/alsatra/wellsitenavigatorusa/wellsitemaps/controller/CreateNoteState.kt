/*
 * Starts a new note at the given coordinate by replacing the note create-or-edit config with a
 * visible one.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.core.ui.note.NoteCreateOrEditConfig
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState
import java.util.UUID

internal fun WellsiteMapsController.createNoteState(
    state: WellsiteMapsState,
    location: Coordinate
): WellsiteMapsState =
    state.copy(
        uiConfig = state.uiConfig.copy(
            noteCreateOrEditConfig = NoteCreateOrEditConfig(
                visible = true,
                id = UUID.randomUUID().toString(),
                location = location
            )
        )
    )
