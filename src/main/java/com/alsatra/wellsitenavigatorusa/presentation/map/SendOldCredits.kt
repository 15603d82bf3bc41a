package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.compose.foundation.draganddrop.a_2
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesBody

/**
 * Failures are logged and swallowed, so callers cannot tell whether the sync succeeded.
 */
suspend fun MapViewModel.sendOldCredits(accessToken: String, body: MissingFavoritesBody) {
    try {
        favoriteRepository.syncMissingFavorites(accessToken, body)
    }
    catch (e: Exception) {
        a_2.Z("Old Credits", e)
        e.printStackTrace()
    }
}
