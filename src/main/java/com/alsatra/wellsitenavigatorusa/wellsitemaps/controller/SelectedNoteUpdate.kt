/*
 * Shows the given note in the note display, or hides it when the note is null, in which case
 * title, description, audio and image are all null. The config is built fresh on each call, so no
 * field from an earlier note survives.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.NoteDisplayConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun selectedNoteUpdate(
    note: RouteNote?,
    state: WellsiteMapsState,
) = state.copy(
    uiConfig = state.uiConfig.copy(
        noteDisplayConfig = NoteDisplayConfig(
            visible = note != null,
            title = note?.title,
            description = note?.description,
            audio = note?.audioFile,
            image = note?.imageFile
        )
    )
)
