/*
 * RouteListViewModel extension that does nothing except call onHideFolderBottomSheet.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal fun RouteListViewModel.clearSelectedFolder() {
    onHideFolderBottomSheet()
}
