/*
 * Saves one favorite to the local database first, then tries to register it on the server and
 * marks the local row completed only when the response is successful. A failed upload or an
 * unparsable marker id is only logged, so the favorite stays ONLY_LOCAL. Either way the error flag
 * is cleared and a toast is shown on the main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import timber.log.Timber
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseFavoriteStatus
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.repositories.MapMarkerRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun FavoritesViewModel.insertFavorite(
    dbLocationsRepository: MapMarkerRepository?,
    nickname: String?,
    markerId: String,
    color: String,
    accessToken: String,
) = viewModelScope.launch(coroutineExceptionHandler) {
    // The stored location's name is only needed when no nickname was given
    val name = if (dbLocationsRepository == null || (!nickname.isNullOrEmpty())) {
        null
    } else {
        dbLocationsRepository.getMyLocation(markerId)?.name
    }

    // Written before any network work so the favorite exists locally even when the upload fails or
    // throws.
    favoriteSectionsDatabaseRepository.saveFavorite(
        locationId = markerId,
        nickname = nickname,
        status = DatabaseFavoriteStatus.ONLY_LOCAL.value,
        hidden = true,
        color = EnumParsers.parseFavoriteColor(color)
    )

    try {
        val localFavorite = FavoriteBody(
            markerId = markerId.toInt(),
            nickname = nickname ?: "",
            color = color,
            folders = listOf(),
            rootFolder = true,
        )
        val response = featureRepository.addFavorite(
            token = accessToken,
            body = localFavorite,
        )
        // A non-successful response neither throws nor updates the row, so it also stays
        // ONLY_LOCAL.
        if (response.isSuccessful) {
            favoriteSectionsDatabaseRepository.markFavoriteCompleted(markerId)
        }
    } catch (e: Exception) {
        Timber.tag("Favorites").e(e)
    }

    // Runs after both success and failure, so the error flag is cleared even when the upload did
    // not complete.
    errorEvents.value = false

    withContext(Dispatchers.Main) {
        showFavoriteImported(name, nickname)
    }
}
