/*
 * Adapts the view model into pager callbacks. The host callback is wrapped, three fixed lambdas
 * send the secondary, primary and close-sheet events, and the last three forward whatever event
 * the pager supplies to onEvent.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.runtime.Composable

internal fun RecordingDetailsSheetContent(
    showNameDescription: Boolean,
    viewModel: DradeToDetailsViewModel,
    host: () -> Unit,
): @Composable (DradeToDetailsState) -> Unit = { state ->
    DradeToDetailsPager(
        showNameDescription,
        state,
        { host() },
        { viewModel.onEvent(RecordingEventSecondary) },
        { viewModel.onEvent(RecordingEventPrimary) },
        { viewModel.onEvent(CloseSheetEvent) },
        { viewModel.onEvent(it) },
        { viewModel.onEvent(it) },
        { viewModel.onEvent(it) },
    )
}
