/*
 * Only sends the ShowDeleteDialog.INSTANCE effect; no deletion happens here.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details

internal suspend fun DradeToDetailsViewModel.onDeleteClick() {
    sendEffect(ShowDeleteDialog.INSTANCE)
}
