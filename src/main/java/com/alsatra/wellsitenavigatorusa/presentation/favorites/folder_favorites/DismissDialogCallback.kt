/*
 * Reloads the folder's favorites, then dismisses and clears the fragment's open dialog after a
 * delete finishes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

class DismissDialogCallback(private val fragment: FolderFavoritesFragment): () -> Unit {
    override fun invoke() {
        fragment.viewModel.loadFavorites()
        fragment.alertDialog?.dismiss()
        fragment.alertDialog = null
    }
}
