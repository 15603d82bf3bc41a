package com.alsatra.wellsitenavigatorusa.presentation.favorites

import api3.ApiServiceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Collects the favorites linked to the folder, reads the folder's online id and deletes the
// folder row locally, removes favorites only kept in that folder, then deletes it remotely.
internal suspend fun FavoritesViewModel.deleteFolder(folderId: Long, accessToken: String, callback: () -> Unit) {
    // Linked favorites are collected first, because removing the folder can drop those links.
    val list = favoriteFolderRepository.getLinkedFolderIds(folderId)
    // The online id is read before the delete, since the folder row is gone afterwards.
    val onlineId = favoriteSectionRepository.getOnlineId(folderId)
    favoriteSectionRepository.deleteFolder(folderId)
    // delete the non main wells when a folder have been deleted
    if (!list.isNullOrEmpty()) {
        favoriteSectionsDatabaseRepository.deleteLinkedFavorites(list)
    }

    // A folder with no online id was never synced, so only the local delete happens.
    if (onlineId != null) {
        try {
            ApiServiceHolder.service.deleteFavoriteFolder("Cache-Control", "Bearer $accessToken", onlineId)
        } catch (e: Exception) {
            timber.log.Timber.tag("Favorites").e(e)
        }
    }

    errorEvents.postValue(false)
    withContext(Dispatchers.Main) {
        callback()
    }
}
