/*
 * Handles the delete dialog's confirm button: type 0 removes the favorite from the current folder,
 * any other type deletes it outright, and both pass the dismiss callback to the view model.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.view.View

class FolderFavoritesClickListener(private val fragment: FolderFavoritesFragment,
                                   private val id: String,
                                   private val dismissCallback: DismissDialogCallback,
                                   private val type: Int,
): View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.viewModel.deleteFavoriteFromFolder(id, dismissCallback)
            else -> fragment.viewModel.deleteFavorite(id, dismissCallback)
        }
    }
}
