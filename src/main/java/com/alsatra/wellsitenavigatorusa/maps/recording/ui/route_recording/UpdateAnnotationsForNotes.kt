/*
 * Maps each note to a view annotation and sends them all to the map commands as one add action.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.AddViewAnnotationsAction

private suspend inline fun DradeToViewModel.updateAnnotationsForNotes(notes: List<DradeToNote>) {
    val annotations = notes.map { note ->
        createRecordingNoteAnnotation(note)
    }

    // An empty notes list still dispatches an action, holding no annotations.
    val addAnnotationsAction = AddViewAnnotationsAction(viewAnnotations = annotations)
    mapCommands.dispatch(addAnnotationsAction)
}
