/*
 * Deletes one favorites folder when its delete control is tapped. It reads the saved access token,
 * using an empty string if none is stored, then calls deleteFolder on the IO dispatcher in the
 * view model's scope. The callback passed in receives the result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderDeleteClickListener(
    private val fragment: FavoritesFragment,
    private val folderId: Long,
    private val callback: FavoritesDialogCallback
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        val token = viewModel.preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: ""
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.deleteFolder(folderId, token, callback)
        }
    }
}
