package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View

class FolderDeleteClickListener(
    private val fragment: FavoritesFragment,
    private val folderId: Long,
    private val callback: FavoritesDialogCallback
) : View.OnClickListener {
    /**
     * Deletes the captured folder and reports the outcome through the callback.
     */
    override fun onClick(view: View?) {
        fragment.viewModel.deleteFolder(folderId, callback)
    }
}
