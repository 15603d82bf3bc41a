package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import navigation.RouteRecordingDetailsArguments

fun DradeToDetailsViewModel.initialiseDetails() {
    viewModelScope.launch {
        // Both edit variants reach the same loader with their own id; only NoRecordingId loads the
        // session instead.
        when (val navArgs = args) {
            is RouteRecordingDetailsArguments.EditWithRouteRecordedId -> {
                loadRecordingToEdit(navArgs.recordedId)
            }

            RouteRecordingDetailsArguments.NoRecordingId -> {
                loadRecordingSession()
            }

            is RouteRecordingDetailsArguments.EditWithDradeToId -> {
                loadRecordingToEdit(navArgs.dradeToId)
            }
        }
    }
}
