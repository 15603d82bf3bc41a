/*
 * Deletes one favorite when its delete control is tapped: it reads the saved access token, with a
 * missing token sent as an empty string, and launches the delete on the IO dispatcher in the view
 * model's scope. Type 0 deletes from a folder using the token, and any other type uses the delete
 * that takes no token.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteDeleteClickListener(
    private val fragment: FavoritesFragment,
    private val id: String,
    private val callback: FavoritesDialogCallback,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        val token = viewModel.preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: ""
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            when (type) {
                0 -> viewModel.deleteFavoriteFromFolder(id, token, callback)
                else -> viewModel.deleteFavorite(id, callback)
            }
        }
    }
}
