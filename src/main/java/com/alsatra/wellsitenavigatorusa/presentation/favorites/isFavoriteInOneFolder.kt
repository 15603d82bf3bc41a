/*
 * Queries the repository on the IO dispatcher for whether the favorite can be removed, then passes
 * that answer to the caller's callback on the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FavoritesViewModel.isFavoriteInOneFolder(markerId: String, callback: (Boolean) -> Unit) =
    viewModelScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
        val isInOneFolder = favoriteSectionsDatabaseRepository.canRemoveFavorite(markerId)

        withContext(Dispatchers.Main) {
            notifyFavoriteFolderCallback(callback, isInOneFolder)
        }
    }
