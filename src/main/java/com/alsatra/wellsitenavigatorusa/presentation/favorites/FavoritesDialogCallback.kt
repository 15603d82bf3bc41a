package com.alsatra.wellsitenavigatorusa.presentation.favorites

import app.navigation.actions.FavoritesToFolderSheetAction

/**
 * Callback without arguments for the favorites screen: type 0 opens the new folder sheet (the
 * add-folder row), any other type closes the delete dialog and reloads the sections once a delete
 * is done.
 */
class FavoritesDialogCallback(
    private val fragment: FavoritesFragment,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> fragment.viewModel.folderActionEvents.value =
                FavoritesToFolderSheetAction(null, null, false, null)
            else -> {
                fragment.deleteDialog?.dismiss()
                fragment.deleteDialog = null
                fragment.viewModel.loadFavoriteFolderSections()
            }
        }
    }
}
