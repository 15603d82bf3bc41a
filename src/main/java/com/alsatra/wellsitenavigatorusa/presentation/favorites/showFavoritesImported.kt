/*
 * Shows a fixed toast after a bulk import, then reloads the folder sections.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.widget.Toast

internal suspend fun FavoritesViewModel.showFavoritesImported() {
    val msg = "Favorites imported"
    Toast.makeText(app.applicationContext, msg, Toast.LENGTH_SHORT).show()
    loadFavoriteFolderSections()
}
