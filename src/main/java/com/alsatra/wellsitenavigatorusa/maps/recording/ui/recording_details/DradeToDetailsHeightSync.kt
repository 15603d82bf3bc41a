/*
 * Reports the bottom sheet height to the view model as an event.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

import androidx.compose.runtime.State

internal fun sendBottomSheetHeight(viewModel: DradeToDetailsViewModel, bottomSheetHeight: State<androidx.compose.ui.unit.Dp>) {
    // toInt truncates the Float dp value, so 56.7 becomes 56.
    viewModel.onEvent(
        BottomSheetHeightChanged(
            bottomSheetHeight.value.value.toInt()
        )
    )
}
