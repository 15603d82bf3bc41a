package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.google.firebase.b_2

internal suspend fun FavoritesViewModel.showFavoriteImported(name: String?, nickname: String?) {
    // Falls back to the nickname when the stored name is null.
    val displayLabel = name ?: nickname
    val msg = "Favorite imported \"$displayLabel\""
    b_2.X(application.applicationContext, msg)
    loadFavoriteFolderSections()
}
