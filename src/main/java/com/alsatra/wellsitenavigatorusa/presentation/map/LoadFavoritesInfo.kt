/*
 * Reloads favoritesInfo from the repository, then runs the optional callback on the main
 * dispatcher.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MapViewModel.loadFavoritesInfo(callback: (() -> Unit)? = null) {
    favoritesInfo = favoriteDbRepository.getAllFavorites()
    withContext(Dispatchers.Main) {
        callback?.invoke()
    }
}
