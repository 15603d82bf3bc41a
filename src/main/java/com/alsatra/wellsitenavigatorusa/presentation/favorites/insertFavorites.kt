/*
 * Inserts all given database rows in one repository call, then uploads each share favorite on its
 * own and marks it completed when the server accepts it. Each upload sits in its own try block, so
 * one failing request or non-numeric marker id is only logged and the loop moves on to the next
 * favorite. After the loop the error flag is cleared and a single toast is shown on the main
 * thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.ShareFavorite
import app.database.queries.DatabaseFavorite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FavoritesViewModel.insertFavorites(databaseFavorites: List<DatabaseFavorite>, favorites: List<ShareFavorite>, accessToken: String) =
    viewModelScope.launch(coroutineExceptionHandler) {
        favoriteSectionsDatabaseRepository.insertFavorites(databaseFavorites)
        // An empty list skips every upload but still clears the flag and shows the toast.
        for (favorite in favorites) {
            try {
                val localFavorite = FavoriteBody(
                    markerId = favorite.markerId.toInt(),
                    nickname = favorite.nickname ?: "",
                    color = favorite.color,
                    folders = listOf(),
                    rootFolder = true,
                )
                val response = featureRepository.addFavorite(
                    token = accessToken,
                    body = localFavorite,
                )
                if (response.isSuccessful) {
                    favoriteSectionsDatabaseRepository.markFavoriteCompleted(favorite.markerId)
                }
            } catch (e: Exception) {
                Timber.tag("Favorites").e(e)
            }
        }
        errorEvents.value = false

        withContext(Dispatchers.Main) {
            showFavoritesImported()
        }
    }
