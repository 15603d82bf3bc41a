/*
 * Syncs missing favorites through the favorite repository and logs any exception instead of
 * rethrowing it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import timber.log.Timber
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesBody

suspend fun MapViewModel.sendOldCredits(accessToken: String, body: MissingFavoritesBody) {
    try {
        favoriteRepository.syncMissingFavorites(accessToken, body)
    }
    catch (e: Exception) {
        // The caller gets no sign that the sync failed.
        Timber.tag("Old Credits").e(e)
        e.printStackTrace()
    }
}
