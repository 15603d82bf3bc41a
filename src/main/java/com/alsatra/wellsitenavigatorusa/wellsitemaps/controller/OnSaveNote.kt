/*
 * Builds a DradeToNote from the note editor config in the current state and saves it, then
 * dispatches SetNoteDetailsVisibility, both straight to the dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller

import com.alsatra.wellsitenavigatorusa.maps.host.MapViewModel

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SaveNoteAction
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetNoteDetailsVisibility

internal suspend fun MapViewModel.onSaveNote() {
    // State is read once, so the note reflects the config at call time.
    val state = mapController.state.value
    val noteConfig = state.uiConfig.noteCreateOrEditConfig

    // The location's lat and lon become the note's latitude and longitude, and description becomes
    // text.
    dispatcher.dispatch(
        SaveNoteAction(
            note = DradeToNote(
                id = noteConfig.id,
                remoteId = noteConfig.remoteId,
                text = noteConfig.description,
                audio = noteConfig.audio,
                image = noteConfig.image,
                latitude = noteConfig.location.lat,
                longitude = noteConfig.location.lon,
            )
        )
    )

    dispatcher.dispatch(
        SetNoteDetailsVisibility()
    )
}
