/*
 * Mode 0 sends the Route2 event to the viewModel and returns Unit. Any other mode takes a
 * SheetValue and maps it to a Boolean.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui

import androidx.compose.material3.SheetValue

class RouteOverviewSheetCallback(
    val viewModel: RouteOverviewViewModel,
    val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (mode) {
        0 -> Unit.also {
            viewModel.onEvent(Route2)
        }

        else -> (value as SheetValue).let { sheetValue ->
            when (sheetValue) {
                // Hidden also sends the FavoriteDao event before returning true; PartiallyExpanded
                // is the only value that yields false.
                SheetValue.Hidden -> true.also {
                    viewModel.onEvent(FavoriteDao)
                }

                SheetValue.Expanded -> true
                SheetValue.PartiallyExpanded -> false
            }
        }
    }
}
