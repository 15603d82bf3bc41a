/*
 * Logs the clicked map annotation and, only for recording-note annotations, dispatches
 * SetEditNoteDetails with that note.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.SetEditNoteDetails
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotation
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapViewAnnotationData

internal suspend fun DradeToDetailsViewModel.onAnnotationClick(annotation: MapViewAnnotation) {
    logger.logDebug("DradeToDetailsViewModel", annotation.toString())
    // Any other annotation data type, or a null note, ends here without dispatching.
    val note = (annotation.data as? MapViewAnnotationData.RecordingNote)?.note ?: return
    mapControllerAdapter.dispatch(SetEditNoteDetails(note))
}
