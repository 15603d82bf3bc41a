package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.view.View

/**
 * "View Groups" of the delete prompt: leaves the folder for the favorites list, where the marker
 * can be deleted from every folder.
 */
class GoToFavoritesListener(private val fragment: FolderFavoritesFragment, private val id: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.alertDialog = null
        fragment.performPopBack()
    }
}
