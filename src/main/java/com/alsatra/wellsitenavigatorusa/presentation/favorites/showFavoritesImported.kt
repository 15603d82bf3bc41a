package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.google.firebase.b_2

internal suspend fun FavoritesViewModel.showFavoritesImported() {
    val msg = "Favorites imported"
    b_2.X(application.applicationContext, msg)
    loadFavoriteFolderSections()
}
