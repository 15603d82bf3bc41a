/*
 * Carries out the action a folder row reports, using the fragment's view model for data and the
 * fragment itself for dialogs and the UI thread. DELETE only opens the confirmation dialog, and
 * the delete itself runs elsewhere.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import app.navigation.actions.FavoritesToFolderSheetAction
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData

/**
 * Actions of a folder row: GO_TO opens the folder, DELETE asks before deleting it, SHARE builds
 * its link, EDIT opens the folder sheet and SHARE_LIST checks or unchecks it for sharing.
 */
class FavoritesListCallback(
    private val fragment: FavoritesFragment
) : (Long, String, FavoritesListCallbackEnum, String, Int?, ArrayList<FavoriteNormalData>) -> Unit {

    override fun invoke(
        folderId: Long,
        name: String,
        action: FavoritesListCallbackEnum,
        layerId: String,
        size: Int?,
        markers: ArrayList<FavoriteNormalData>
    ) {
        val viewModel = fragment.viewModel
        when (action) {
            FavoritesListCallbackEnum.GO_TO -> viewModel.requestFolderAction(folderId, name)
            FavoritesListCallbackEnum.DELETE -> fragment.showGenericDialog("DELETE_FOLDER", folderId.toString())
            FavoritesListCallbackEnum.SHARE -> {
                // A stored user layer wins over the row's own layer id, which is used only when
                // none is stored.
                val layer = PreferenceHelper.get<String>(viewModel.preferences, PreferenceHelper.Key.USER_LAYER) ?: layerId
                // The link is posted to the UI thread before it is shown; if the fragment has no
                // activity by then, it is dropped.
                viewModel.onShareFolderClicked(folderId, name, layer) { link ->
                    fragment.activity?.runOnUiThread { FavoritesCallbackFunction(fragment, 0).invoke(link) }
                }
            }
            FavoritesListCallbackEnum.EDIT -> viewModel.folderActionEvents.value =
                FavoritesToFolderSheetAction(folderId.toString(), name, false, null)
            FavoritesListCallbackEnum.SHARE_LIST -> {
                val folder = FavoriteFolderData(folderId, layerId, name, size, markers)
                val selected = viewModel.favoriteMarkers
                // Toggles membership: removeAll returns true when a folder with this id was
                // present and removed, so a second tap on folder 7 removes what the first tap
                // added.
                if (!selected.removeAll { it.id == folderId }) {
                    selected.add(folder)
                }
            }
        }
    }
}
