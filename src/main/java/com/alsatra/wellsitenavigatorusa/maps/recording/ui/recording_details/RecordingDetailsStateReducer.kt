package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import app.dradeto.serialization.RecordingSession
import app.dradeto.serialization.DradeTo

/**
 * Loads an in-progress session into the screen, taking the polyline from the caller because the
 * session values are not used for it here.
 */
fun reduceRecordingDetails(recordingSession: RecordingSession, polyline: String): (DradeToDetailsState) -> DradeToDetailsState =
    { state ->
        state.copy(
            name = recordingSession.name,
            description = recordingSession.description,
            isHazmat = recordingSession.isHazmat,
            notes = recordingSession.notes,
            polyline = polyline,
            nameError = recordingSession.name.isNotBlank(),
            nameLength = recordingSession.name.length
        )
    }

/**
 * Swaps every note equal to expected for new, using equality rather than position, so duplicates
 * are all replaced; a null notes list stays null.
 */
fun reduceRecordingDetailsNote(
    expected: DradeToNote,
    new: DradeToNote,
): (DradeToDetailsState) -> DradeToDetailsState = { state ->
    state.copy(
        notes = state.notes?.map {
            // If no note equals expected, the list comes back unchanged.
            if (it == expected) new else it
        }
    )
}

/**
 * Appends to the end, treating a null notes list as empty, so the first note yields a one-item
 * list.
 */
fun reduceRecordingDetailsNewNote(note: DradeToNote): (DradeToDetailsState) -> DradeToDetailsState =
    { state ->
        state.copy(
            notes = state.notes.orEmpty() + note
        )
    }

/**
 * Same field mapping as for a session, but the polyline comes from the saved recording itself.
 */
fun reduceDradeToDetails(dradeTo: DradeTo): (DradeToDetailsState) -> DradeToDetailsState =
    { state ->
        state.copy(
            name = dradeTo.name,
            description = dradeTo.description,
            isHazmat = dradeTo.isHazmat,
            notes = dradeTo.notes,
            polyline = dradeTo.polyline,
            nameError = dradeTo.name.isNotBlank(),
            nameLength = dradeTo.name.length
        )
    }
