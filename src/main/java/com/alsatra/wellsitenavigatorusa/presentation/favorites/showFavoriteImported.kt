/*
 * Toasts the imported favorite's label, using the stored name when present and the nickname
 * otherwise, then reloads the folder sections.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.widget.Toast

internal suspend fun FavoritesViewModel.showFavoriteImported(name: String?, nickname: String?) {
    val displayLabel = name ?: nickname
    val msg = "Favorite imported \"$displayLabel\""
    Toast.makeText(app.applicationContext, msg, Toast.LENGTH_SHORT).show()
    loadFavoriteFolderSections()
}
