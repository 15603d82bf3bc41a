/*
 * Saves a recording note, then replaces its view annotation on the map.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.UpdateViewAnnotation

internal suspend fun DradeToViewModel.saveNote(dradeToNote: DradeToNote) {
    logger.logDebug(
        "DradeToViewModel",
        "Save note requested: $dradeToNote",
    )

    // The note is stored first. The annotation is then rebuilt from the same note that was passed
    // in, not from a result of the use case.
    addOrUpdateNoteForRecordingSessionUseCase(dradeToNote)

    // Re-render a fresh view annotation for this note
    val updatedAnnotation = createRecordingNoteAnnotation(dradeToNote)
    mapCommands.dispatch(UpdateViewAnnotation(updatedAnnotation))
}
