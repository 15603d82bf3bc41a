/*
 * Builds the details screen's state from a recorded session or a saved recording, and applies
 * edits. The top-level functions return state-to-state lambdas;
 * RecordingDetailsViewModelStateReducer.reduce picks one by source, then lays the title,
 * description and hazmat edits over the result.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import com.alsatra.wellsitenavigatorusa.domain_model.route_recording.DradeToNote
import app.dradeto.serialization.RecordingSession
import app.dradeto.serialization.DradeTo

/**
 * The polyline comes in separately rather than from the session; the next button is enabled only
 * for a non-blank name, and titleCount counts every character, so "  ab" gives 4.
 */
fun reduceRecordingDetails(recordingSession: RecordingSession, polyline: String): (DradeToDetailsState) -> DradeToDetailsState =
    { state ->
        state.copy(
            routeName = recordingSession.name,
            routeDescription = recordingSession.description,
            isHazmat = recordingSession.isHazmat,
            notes = recordingSession.notes,
            polyline = polyline,
            isNextButtonEnabled = recordingSession.name.isNotBlank(),
            titleCount = recordingSession.name.length
        )
    }

/**
 * Swaps every note equal to expected for new, using equality rather than position, so duplicates
 * are all replaced.
 */
fun reduceRecordingDetailsNote(
    expected: DradeToNote,
    new: DradeToNote,
): (DradeToDetailsState) -> DradeToDetailsState = { state ->
    state.copy(
        notes = state.notes.map {
            if (it == expected) new else it
        }
    )
}

/**
 * Appends at the end without checking for an equal note, so adding the same note twice keeps both;
 * a null list is treated as empty.
 */
fun reduceRecordingDetailsNewNote(note: DradeToNote): (DradeToDetailsState) -> DradeToDetailsState =
    { state ->
        state.copy(
            notes = state.notes.orEmpty() + note
        )
    }

/**
 * Mirrors reduceRecordingDetails, but takes the polyline from the saved recording itself.
 */
fun reduceDradeToDetails(dradeTo: DradeTo): (DradeToDetailsState) -> DradeToDetailsState =
    { state ->
        state.copy(
            routeName = dradeTo.name,
            routeDescription = dradeTo.description,
            isHazmat = dradeTo.isHazmat,
            notes = dradeTo.notes,
            polyline = dradeTo.polyline,
            isNextButtonEnabled = dradeTo.name.isNotBlank(),
            titleCount = dradeTo.name.length
        )
    }

/** Where the details screen's recording comes from: the session just recorded, or a saved recording. */
sealed interface DradeToSource {
    data class RecordingSession(val session: app.dradeto.serialization.RecordingSession) : DradeToSource
    data class LocalRecording(val recording: DradeTo) : DradeToSource
}

/**
 * The details view model's state changes: a loaded recording (with the polyline to draw), or one
 * edited field. Arguments left null change nothing.
 */
object RecordingDetailsViewModelStateReducer {
    fun reduce(
        state: DradeToDetailsState,
        recordingSource: DradeToSource? = null,
        polyline: String? = null,
        title: String? = null,
        description: String? = null,
        isHazmat: Boolean? = null,
    ): DradeToDetailsState {
        // A polyline argument overrides the one stored with either source; a session gets it
        // passed in, while a saved recording has it copied over afterwards.
        val loaded = when (recordingSource) {
            is DradeToSource.RecordingSession -> reduceRecordingDetails(recordingSource.session, polyline ?: recordingSource.session.polyline)(state)
            is DradeToSource.LocalRecording -> reduceDradeToDetails(recordingSource.recording)(state).copy(polyline = polyline ?: recordingSource.recording.polyline)
            null -> state
        }
        // Edits are applied after loading, so they win: source name "Route" with title "Ab" gives
        // routeName "Ab", titleCount 2 and an enabled next button.
        return loaded.copy(
            routeName = title ?: loaded.routeName,
            titleCount = title?.length ?: loaded.titleCount,
            isNextButtonEnabled = title?.isNotBlank() ?: loaded.isNextButtonEnabled,
            routeDescription = description ?: loaded.routeDescription,
            isHazmat = isHazmat ?: loaded.isHazmat,
        )
    }
}
