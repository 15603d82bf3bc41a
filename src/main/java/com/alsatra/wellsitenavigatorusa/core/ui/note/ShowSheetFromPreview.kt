package com.alsatra.wellsitenavigatorusa.core.ui.note

import androidx.compose.material3.SheetState

/**
 * Suspends until sheetState.b() returns.
 */
suspend fun showSheetFromPreview(sheetState: SheetState) {
    sheetState.b()
}
