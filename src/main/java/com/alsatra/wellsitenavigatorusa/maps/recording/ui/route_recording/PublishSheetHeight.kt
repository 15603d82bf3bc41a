package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording

import unit.Dp

/**
 * Publish the height of the bottom sheet
 *
 * @param viewModel The ViewModel to which this event will be published
 * @param sheetHeightDp The height of the sheet
 */
fun publishSheetHeight(
    viewModel: DradeToViewModel,
    sheetHeightDp: Dp,
) {
    // The fractional part is dropped when converting to Int, so 123.9 dp is sent as 123.
    viewModel.onEvent(
        DradeToEvent
            .OnBottomSheetHeightChanged(
                value = sheetHeightDp.value.toInt()
            )
    )
}
