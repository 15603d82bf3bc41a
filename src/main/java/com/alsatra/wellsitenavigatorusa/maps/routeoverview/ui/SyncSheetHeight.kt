/*
 * Reads the current sheet offset once and sends it, converted to Int, as an
 * UpdateBottomSheetContentHeight event.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.compose.runtime.State
import measure.Dimension

internal suspend fun syncSheetHeight(viewModel: RouteOverviewViewModel, sheetHeightOffset: State<Dimension>) {
    viewModel.onEvent(UpdateBottomSheetContentHeight(sheetHeightOffset.value.value.toInt()))
}
