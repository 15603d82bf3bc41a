/*
 * Chooses which recording to load from the navigation argument, in a coroutine launched in the
 * view model's scope.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.recording.navigation.EditWithDradeToId
import app.recording.navigation.EditWithRecordedId
import app.recording.navigation.NoRecordingId

fun DradeToDetailsViewModel.initialiseDetails() {
    viewModelScope.launch {
        // Both edit variants pass their own id to the same loadRecordingToEdit, while
        // NoRecordingId carries no id and loads the recording session instead.
        when (val navArgs = args.launchedFor) {
            is EditWithRecordedId -> {
                loadRecordingToEdit(navArgs.recordedRouteId)
            }

            NoRecordingId -> {
                loadRecordingSession()
            }

            is EditWithDradeToId -> {
                loadRecordingToEdit(navArgs.dradeToId)
            }
        }
    }
}
