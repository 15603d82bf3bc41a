/*
 * Checks whether one custom marker is pinned for a user and reports the result on the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MapViewModel.customMarkerIsPinned(
    markerId: String,
    userId: Int,
    callback: (Boolean) -> Unit
) {
    // A marker counts as pinned when its ID is absent from the unpinned IDs: marker "7" with
    // unpinned [3, 7] gives false, and a non-numeric ID makes toLong throw.
    val isPinned: Boolean = !(databaseHelper.tagDao().getUnPinnedMarkersIds(userId).contains(markerId.toLong()))
    withContext(Dispatchers.Main) {
        callback(isPinned)
    }
}
