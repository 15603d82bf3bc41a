/*
 * Passes a status-only result to the callback. The nickname is typed Nothing?, so the only value
 * it can hold is null, which matches the no-favorite case.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.CoroutineScope

class FavoriteVoidCallbackAction(
    private val callback: (Boolean, String?, Boolean, String?) -> Unit,
    private val result: Boolean,
    private val nickname: Nothing?,
    private val isPinned: Boolean,
    private val status: String?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in markerIsFavorite
        callback(result, nickname, isPinned, status)
    }
}
