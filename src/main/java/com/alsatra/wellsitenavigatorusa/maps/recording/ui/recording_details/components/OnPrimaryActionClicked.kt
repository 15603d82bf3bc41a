package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.components

import androidx.compose.foundation.pager.PagerState

/**
 * Handles the primary action button for route recording details (either go back or delete route).
 *
 * @param launchedForEdit whether screen was launched in edit mode
 * @param onBackClicked callback for navigation back
 * @param onDeleteClicked callback for deleting route
 * @param pagerState pager controller
 * @param activeTabDelegate current tab state
 */
internal suspend fun onPrimaryActionClicked(
    launchedForEdit: Boolean,
    onBackClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    pagerState: PagerState,
    activeTabDelegate: DradeToDetailTab,
) {
    // The button acts differently per tab: on DETAILS it leaves or deletes, on NOTES it returns to
    // the first page, so the pager page order must match the tab order.
    when (activeTabDelegate) {
        DradeToDetailTab.DETAILS -> {
            if (launchedForEdit) {
                onBackClicked()
            } else {
                onDeleteClicked()
            }
        }
        DradeToDetailTab.NOTES -> {
            // Page 0 is the DETAILS page; this suspends until the jump ends and runs no callback.
            pagerState.scrollToPage(page = 0)
        }
    }
}
