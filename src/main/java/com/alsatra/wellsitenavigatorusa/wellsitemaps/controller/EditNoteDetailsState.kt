/*
 * Builds the map state that opens the note editor on an existing note. It copies the note's text,
 * location and media into the editor configuration and leaves the rest of the state untouched.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.WellsiteMapsState

internal fun editNoteDetailsState(state: WellsiteMapsState, note: DradeToNote): WellsiteMapsState {
    return state.copy(
        uiConfig = state.uiConfig.copy(
            noteCreateOrEditConfig = state.uiConfig.noteCreateOrEditConfig.copy(
                visible = true,
                id = note.id,
                remoteId = note.remoteId,
                description = note.text,
                location = Coordinate(note.latitude, note.longitude),
                image = note.image,
                audio = note.audio,
                originalImage = note.image,
                originalAudio = note.audio,
            ),
        ),
    )
}
