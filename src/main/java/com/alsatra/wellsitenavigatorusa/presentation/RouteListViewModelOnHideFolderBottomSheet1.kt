/*
 * Emits HideMapLoadingEffect, then resets the folder search query in state to empty.
 */
package com.alsatra.wellsitenavigatorusa.presentation

internal suspend fun RouteListViewModel.onHideFolderBottomSheet1() {
    sendEffect(HideMapLoadingEffect)
    updateState {
        copy(
            folderSearchQuery = "",
        )
    }
}
