/*
 * Opens a Material 3 bottom sheet by running its show animation from a suspending caller.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/**
 * Suspends until sheetState.show() returns.
 */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun showSheetFromPreview(sheetState: SheetState) {
    sheetState.show()
}
