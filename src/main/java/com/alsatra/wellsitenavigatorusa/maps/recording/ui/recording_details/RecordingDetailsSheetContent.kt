package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.runtime.Composable

/**
 * Wires pager callbacks to the view model; only dismiss goes to the host. Edits reach the view
 * model as events.
 */
private fun RecordingDetailsSheetContent(
    showNameDescription: Boolean,
    viewModel: DradeToDetailsViewModel,
    host: () -> Unit,
): @Composable (DradeToDetailsState) -> Unit = { state ->
    RecordingDetailsPager(
        showNameDescription,
        state,
        { viewModel.onSaveClick() },
        { viewModel.onDiscardClick() },
        { viewModel.onDeleteClick() },
        { host.dismiss() },
        { viewModel.onEvent(NameChanged(it)) },
        { viewModel.onEvent(DescriptionChanged(it)) },
        { viewModel.onEvent(HazmatChanged(it)) },
    )
}
