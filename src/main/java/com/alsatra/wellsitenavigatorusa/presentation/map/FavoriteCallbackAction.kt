/*
 * Delivers a favorite lookup result to a caller-supplied callback. The fourth argument, the
 * status, is taken from the given location rather than from a separate lookup.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import kotlinx.coroutines.CoroutineScope

class FavoriteCallbackAction(
    private val callback: (Boolean, String?, Boolean, String?) -> Unit,
    private val result: Boolean,
    private val nickname: String?,
    private val isPinned: Boolean,
    private val location: MyLocation,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Extracted from lambda block in markerIsFavorite
        callback(result, nickname, isPinned, location.status)
    }
}
