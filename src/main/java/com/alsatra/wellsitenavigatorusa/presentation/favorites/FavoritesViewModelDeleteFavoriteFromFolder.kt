package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Removes the favorite's folder links locally and marks it as local, then sends the remaining
// folder ids to the backend; a successful response marks the favorite as completed.
internal suspend fun FavoritesViewModel.deleteFavoriteFromFolder(id: String, accessToken: String, callback: () -> Unit) {
    favoriteSectionsDatabaseRepository.deleteByIdFavorites(id)
    // The favorite stays marked local unless the update response is successful, leaving a pending
    // remote change.
    favoriteSectionsDatabaseRepository.markFavoriteLocal(id)
    val favorite = favoriteSectionsDatabaseRepository.getFavorite(id)
    val list = favoriteSectionRepository.getFolderOptions(id)
    // Folders without an online id are dropped, so the request carries only folders the backend
    // already knows.
    val folders = list
        .mapNotNull { it?.onlineId }

    try {
        val body = FavoriteBody(
            favorite!!.markerId,
            favorite.nickname ?: "",
            favorite.color,
            folders,
            false
        )
        val response = featureRepository.updateFavorite(accessToken, body)

        // A failed response or an exception leaves the favorite marked local; nothing is retried
        // here.
        if (response.isSuccessful) {
            favoriteSectionsDatabaseRepository.markFavoriteCompleted(id)
        }
    } catch (e: Exception) {
        timber.log.Timber.tag("Favorites").e(e)
    }
    errorEvents.postValue(false)
    withContext(Dispatchers.Main) {
        callback()
    }
}
