/*
 * Loads the favorites stored for one folder and publishes them paired with that folder's id.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

suspend fun FavoritesViewModel.getFavoritesInFolder(id: Long) {
    messageState.value = Pair(id, favoriteSectionsDatabaseRepository.getFavoritesForFolder(id))
}
