/*
 * Builds bottom-sheet content that ignores the sheet state and only shows the delete-route dialog
 * while the shared flag is true; dismissing clears the flag.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

private fun BottomSheetDestinationContent(
    viewModel: DradeToDetailsViewModel,
    showDeleteRouteDialog: MutableState<Boolean>,
): @Composable ColumnScope.(DradeToDetailsState) -> Unit =
    { _ ->
        if (showDeleteRouteDialog.value) {
            // Deleting hands the flag itself to closeSheet, which then owns clearing or keeping
            // it.
            DeleteRouteDialog(
                onDismiss = { showDeleteRouteDialog.value = false },
                onDelete = {
                    viewModel.closeSheet(showDeleteDialog = showDeleteRouteDialog)
                }
            )
        }
    }
