/*
 * Handles a tap on a map view annotation by sending a command that opens editing for its recording
 * note.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetEditNoteDetails
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData

internal suspend fun DradeToViewModel.onViewAnnotationClick(annotation: MapViewAnnotation) {
    logger.logDebug("DradeToViewModel", "Annotation clicked: $annotation")

    // Annotations whose data is not a RecordingNote give null here. They take the same early
    // return as one without a note.
    val data = annotation.data as? MapViewAnnotationData.RecordingNote

    val note = data?.note
    if (note == null) {
        logger.logDebug("DradeToViewModel", "Annotation has no recording note")
        return
    }

    mapCommands.dispatch(SetEditNoteDetails(note))
}
