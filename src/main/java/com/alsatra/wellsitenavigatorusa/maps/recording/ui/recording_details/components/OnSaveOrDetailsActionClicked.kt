package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components

import androidx.compose.foundation.pager.PagerState

/**
 * Handles the secondary action button for route recording details (either view details or save route).
 *
 * @param pagerState pager controller
 * @param onSaveClicked callback for save action
 * @param activeTabDelegate current tab state
 */
internal suspend fun onSaveOrDetailsActionClicked(
    pagerState: PagerState,
    onSaveClicked: () -> Unit,
    activeTabDelegate: DradeToDetailTab,
) {
    // Page 1 must stay the NOTES page; saving is only offered once the user has reached it.
    when (activeTabDelegate) {
        DradeToDetailTab.DETAILS -> {
            // Suspends until the pager reaches the page; no callback runs here.
            pagerState.scrollToPage(page = 1)
        }
        DradeToDetailTab.NOTES -> {
            onSaveClicked()
        }
    }
}
