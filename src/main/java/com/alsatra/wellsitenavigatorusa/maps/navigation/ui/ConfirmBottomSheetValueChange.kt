package com.alsatra.wellsitenavigatorusa.maps.navigation.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue

@OptIn(ExperimentalMaterial3Api::class)
internal class ConfirmBottomSheetValueChange(
    private val viewModel: RouteNavigationViewModel
) : (SheetValue) -> Boolean {

override fun invoke(newValue: SheetValue): Boolean {
    // Log the proposed new value
    viewModel.logger.logError("RouteNavigationViewModel", "Attempting to change bottom sheet to: $newValue")
    // Partial expansion is always refused, so the sheet moves only between Expanded and, after
    // completion, Hidden.
    val result =  when (newValue) {
        SheetValue.PartiallyExpanded -> false
        SheetValue.Expanded -> true
        // The sheet may only be hidden once navigation has completed
        SheetValue.Hidden -> viewModel.stateFlow.value.navigationCompleted

    }
    return result
}
}
