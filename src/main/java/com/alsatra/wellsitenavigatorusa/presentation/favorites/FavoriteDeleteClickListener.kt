package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View

class FavoriteDeleteClickListener(
    private val fragment: FavoritesFragment,
    private val id: String,
    private val callback: FavoritesDialogCallback,
    private val type: Int
) : View.OnClickListener {

    /**
     * Type 0 removes the favorite only from its folder; any other type deletes the favorite
     * itself.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.viewModel.deleteFavoriteFromFolder(id, callback)
            else -> fragment.viewModel.deleteFavorite(id, callback)
        }
    }
}
