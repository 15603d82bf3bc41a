package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.UpdateViewAnnotation

/**
 * A note saved from the note editor over the details map: an edited note replaces the one with its
 * id in the recording's notes, a new one is added after them, and its marker is drawn again.
 */
internal suspend fun DradeToDetailsViewModel.saveNote(note: DradeToNote) {
    val existing = stateFlow.value.notes.firstOrNull { it.id == note.id }
    updateState(block = if (existing != null) reduceRecordingDetailsNote(existing, note) else reduceRecordingDetailsNewNote(note))
    mapControllerAdapter.dispatch(UpdateViewAnnotation(createRecordingNoteAnnotation(note)))
}
