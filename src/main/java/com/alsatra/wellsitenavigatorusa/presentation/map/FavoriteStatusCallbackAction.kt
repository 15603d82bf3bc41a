/*
 * Hands a finished favorite lookup to the callback in the order result, nickname, pinned flag,
 * status. The status is passed in directly rather than read from a location.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.CoroutineScope

class FavoriteStatusCallbackAction(
    private val callback: (Boolean, String?, Boolean, String?) -> Unit,
    private val result: Boolean,
    private val nickname: String?,
    private val isPinned: Boolean,
    private val status: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in markerIsFavorite
        callback(result, nickname, isPinned, status)
    }
}
